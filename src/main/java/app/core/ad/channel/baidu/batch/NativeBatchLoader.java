package app.core.ad.channel.baidu.batch;

import android.content.Context;

import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.channel.baidu.nativead.NativeLoader;

/**
 * Loads as many Baidu native ads as the source's count asks (at least one) in one request.
 */
public class NativeBatchLoader extends NativeLoader {

    @Override
    public void load(Context context, AdSlot2 slot, long timeout, NativeAdBatchListener listener) {
        load(context, slot, slot.config.content.count, timeout, listener);
    }
}
