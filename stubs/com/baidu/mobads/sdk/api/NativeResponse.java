package com.baidu.mobads.sdk.api;

import android.view.View;

/**
 * Stand-in for the Baidu mobads SDK's native ad response; only the members the app reads.
 */
public interface NativeResponse {

    MaterialType getMaterialType();

    /**
     * The SDK's action type: 2 download, 3 deep link, others open a page.
     */
    int getAdActionType();

    String getTitle();

    String getDesc();

    String getECPMLevel();

    /**
     * Registers the ad's view; its exposure and clicks are then told to the listener.
     */
    void registerViewForInteraction(View view, AdInteractionListener listener);

    void biddingSuccess(String secondPrice);

    void biddingFail(String reason);

    /**
     * A native ad's material kind.
     */
    enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    /**
     * Events of a registered native ad view.
     */
    interface AdInteractionListener {

        void onADExposed();

        void onAdClick();
    }
}
