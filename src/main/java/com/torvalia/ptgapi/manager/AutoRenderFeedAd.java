/*
 * Presents one Ad from a FeedAdLoadTask as a PtgFeedAd that the host app renders from its title,
 * description, source, images and duration; many optional fields return null or 0.
 * registerViewForInteraction sends clicks through AdClickListener2 and shows through a
 * TrackingView with an ImpressionCallback. Both report to a PtgNativeAdListenerDelegate built from
 * the task's AdObject. Those helpers reach this ad's private state only through the static
 * getFeedAd and impression-flag accessors, and the flag makes the impression tracking request go
 * out once per ad.
 */
package com.torvalia.ptgapi.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgDownloadStatusController;
import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdInfo;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.model.PtgImage;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.ptgapi.component.TrackingView;
import com.torvalia.ptgapi.delegate.PtgNativeAdListenerDelegate;
import com.torvalia.ptgapi.filter.PtgApiCommonFilterAdapter;
import com.torvalia.ptgapi.utils.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自动渲染的广告类.
 *
 *
 */
public class AutoRenderFeedAd implements PtgFeedAd {

    public final Ad ad;
    public final FeedAdLoadTask feedAdLoadTask;

    /**
     * Always this object; it is handed to listeners as the ad that was shown.
     */
    private PtgFeedAd self;

    /**
     * Starts false and is set by ImpressionCallback on the first show.
     */
    private boolean impressionTracked;
    /**
     * Never null: the constructor sets a default and setAdFilterAdapter ignores null, which
     * getAdId relies on.
     */
    private AdFilterAdapter filterAdapter;
    /**
     * Request id cached by getAdId.
     */
    private String adId;

    public AutoRenderFeedAd(FeedAdLoadTask feedAdLoadTask, Ad ad) {
        this.feedAdLoadTask = feedAdLoadTask;
        this.ad = ad;

        this.self = this;
        impressionTracked = false;
        filterAdapter = new PtgApiCommonFilterAdapter(feedAdLoadTask.holder.context, ad);
    }

    public static PtgFeedAd getFeedAd(AutoRenderFeedAd ad) {
        return ad.self;
    }

    public static boolean isImpressionTracked(AutoRenderFeedAd ad) {
        return ad.impressionTracked;
    }

    /**
     * Returns the value just assigned, not the previous one.
     */
    public static boolean setImpressionTracked(AutoRenderFeedAd ad, boolean impressionTracked) {
        return ad.impressionTracked = impressionTracked;
    }

    @Override
    public int getInteractionType() {
        return Transformer.ptgInteractionType(ad.getAction());
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public int getImageMode() {
        return Transformer.ptgImageMode(ad.getStyle());
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDesc();
    }

    @Override
    public String getSource() {
        return ad.getSource();
    }

    @Override
    public PtgImage getIcon() {
        return null;
    }

    @Override
    public List<PtgImage> getImageList() {
        List<PtgImage> imageList = new ArrayList<>();
        // The main image from getSrc always comes first, with zero width and height; for example,
        // a src plus two ext_urls gives three images, with src at index 0.
        imageList.add(new PtgImage(0, 0, ad.getSrc()));

        List<String> imgUrls = ad.getExt_urls();
        if (imgUrls != null && imgUrls.size() > 0) {
            for (int i = 0; i < imgUrls.size(); i++) {
                String imageUrl = imgUrls.get(i);
                imageList.add(new PtgImage(0, 0, imageUrl));
            }
        }

        return imageList;

    }

    @Override
    public double getVideoDuration() {
        return ad.getDuration();
    }

    @Override
    public PtgImage getVideoCoverImage() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public List<PtgFilterWord> getFilterWords() {
        return null;
    }

    @Override
    public void registerViewForInteraction(final ViewGroup clickView, final List<View> clickViewList, PtgNativeAd.AdInteractionListener listener) {
        final PtgNativeAdListenerDelegate delegate = new PtgNativeAdListenerDelegate(feedAdLoadTask.adObject, listener);

        // Every view in the list gets its own click listener, and all of them share one delegate;
        // the list must not be null.
        for(int i=0;i<clickViewList.size();i++){
            clickViewList.get(i).setOnClickListener(new AdClickListener2(AutoRenderFeedAd.this, delegate));
        }

        // Without a container no TrackingView is added, so this ad gets no show callback and no
        // impression tracking.
        if (clickView == null) {
            return;
        }

        // Failures while creating or adding the tracking view are swallowed, and the click
        // listeners set above stay in place.
        try {
            TrackingView trackingView = new TrackingView(PtgAdSdk.getContext());
            trackingView.setShowCallback(new ImpressionCallback(AutoRenderFeedAd.this, delegate));
            clickView.addView(trackingView);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void setAdFilterAdapter(AdFilterAdapter adapter) {
        if (adapter != null) {
            filterAdapter = adapter;
        }
    }

    @Override
    public AdFilterAdapter getAdFilterAdapter() {
        return filterAdapter;
    }

    @Override
    public void setDownloadListener(PtgAppDownloadListener listener) {
        // Stored on the holder's loader, so it is shared by every ad built from the same load
        // task.
        feedAdLoadTask.holder.loader.downloadListener = listener;
    }

    @Override
    public PtgDownloadStatusController getDownloadStatusController() {
        return null;
    }

    @Override
    public String getAdId() {
        // Retried on each call while empty, so a request id that appears later is still picked up;
        // once set, it is returned as is.
        if (TextUtils.isEmpty(adId)) {
            AdInfo adInfo = filterAdapter.getAdInfo();
            if (adInfo != null) {
                adId = adInfo.getRequestId();
            }
        }

        return adId;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public int getAppSize() {
        return 0;
    }

    @Override
    public int getAppCommentNum() {
        return 0;
    }

    @Override
    public void setVideoAdListener(VideoAdListener adListener) {
    }

    @Override
    public String getConsumer() {
        return "ptgapi";
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
    }

    @Override
    public void destroy() {
    }
}
