package app.core.ad.platform.kuaishou.request.template;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import ad.template.TemplateObj;
import app.core.ad.base.slot.AdSlot2;

/**
 * A loaded Kuaishou template ad: the SDK draws it in the view it gives.
 */
public class KsTemplateAd extends TemplateObj<KsFeedAd> {

    public KsTemplateAd(KsFeedAd feedAd, AdSlot2 slot) {
        super(feedAd, slot);
    }

    @Override
    public View getView(Context context) {
        return nativeAd.getFeedView(context);
    }
}
