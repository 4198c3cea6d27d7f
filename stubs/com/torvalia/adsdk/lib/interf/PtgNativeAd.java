package com.torvalia.adsdk.lib.interf;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.model.PtgImage;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ptg ad SDK's PtgNativeAd: a native ad whose views the host draws.
 */
public interface PtgNativeAd {
    int getInteractionType();

    String getButtonText();

    int getImageMode();

    View getAdView();

    String getTitle();

    String getDescription();

    String getSource();

    PtgImage getIcon();

    List<PtgImage> getImageList();

    Bitmap getAdLogo();

    List<PtgFilterWord> getFilterWords();

    void registerViewForInteraction(ViewGroup clickView, List<View> clickViewList, AdInteractionListener listener);

    void setAdFilterAdapter(AdFilterAdapter adapter);

    AdFilterAdapter getAdFilterAdapter();

    void setDownloadListener(PtgAppDownloadListener listener);

    PtgDownloadStatusController getDownloadStatusController();

    String getAdId();

    Map<String, Object> getMediaExtraInfo();

    int getAppScore();

    int getAppSize();

    int getAppCommentNum();

    String getConsumer();

    void setActivityForDownloadApp(android.app.Activity activity);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked(View view, PtgNativeAd ad);

        void onAdShow(PtgNativeAd ad);
    }
}
