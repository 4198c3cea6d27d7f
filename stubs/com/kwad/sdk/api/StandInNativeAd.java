package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's native ad: a single-image ad with no image, no video and no app, whose text names
 * the position id it was loaded for. It has no price of its own until setBidEcpm. Exposure is
 * reported when the registered container is first in a window, a click when a click view is
 * clicked.
 */
final class StandInNativeAd implements KsNativeAd {

    private final long posId;
    private final int index;
    private int ecpm;
    private boolean exposed;

    StandInNativeAd(long posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    @Override
    public int getMaterialType() {
        return 2;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    @Override
    public KsImage getVideoCoverImage() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return null;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getAdDescription() {
        return "Kuaishou ad " + posId + " #" + (index + 1);
    }

    @Override
    public String getAppIconUrl() {
        return "";
    }

    @Override
    public String getCorporationName() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public String getPermissionInfoUrl() {
        return "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return "";
    }

    @Override
    public String getIntroductionInfoUrl() {
        return "";
    }

    @Override
    public long getAppPackageSize() {
        return 0;
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public void setBidEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked(v, this));
                }
            }
        }
        if (container.isAttachedToWindow()) {
            expose(listener);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    expose(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose(AdInteractionListener listener) {
        if (!exposed) {
            exposed = true;
            listener.onAdShow(this);
        }
    }
}
