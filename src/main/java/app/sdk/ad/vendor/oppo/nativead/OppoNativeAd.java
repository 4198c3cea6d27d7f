package app.sdk.ad.vendor.oppo.nativead;

import android.content.Context;
import android.view.View;

import app.ad.core.base.info.nativead.NativeAdObj;
import app.core.ad.base.slot.AdSlot2;

import java.util.List;

/**
 * A native ad of the OPPO network, shown in the OPPO views (ad/oppo/feed); the network's loader
 * gives its SDK ad's material in a subclass. A download ad takes three extra kinds of click views.
 */
public abstract class OppoNativeAd<T> extends NativeAdObj<T, View> {

    public OppoNativeAd(T ad, AdSlot2 slot) {
        super(ad, slot);
    }

    /**
     * Registers a download ad's click views in context: a click view is a click, a download view
     * a click that starts the app's download, a show-plan view shows the app's facts (the download
     * tips).
     */
    public void registerClickViews(Context context, List<View> clickViews, List<View> downloadViews, List<View> showPlanViews) {
        attachContext(context);
        for (View view : clickViews) {
            view.setOnClickListener(v -> onAdClick());
        }
        for (View view : downloadViews) {
            view.setOnClickListener(v -> {
                onAdClick();
                startDownload(v);
                startDownload();
            });
        }
        for (View view : showPlanViews) {
            view.setOnClickListener(v -> showDownloadTips());
        }
    }
}
