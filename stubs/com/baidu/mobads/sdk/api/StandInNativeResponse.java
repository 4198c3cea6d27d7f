package com.baidu.mobads.sdk.api;

import android.view.View;

/**
 * Stand-in for one ad the Baidu mobads SDK loads: its texts name the code id it was asked for;
 * the registered view's exposure (attached to a window) and clicks are reported back.
 */
class StandInNativeResponse implements NativeResponse {
    private final String placeId;
    private final int index;

    StandInNativeResponse(String placeId, int index) {
        this.placeId = placeId;
        this.index = index;
    }

    @Override
    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return "Baidu ad " + placeId;
    }

    @Override
    public String getDesc() {
        return "Baidu ad " + placeId + " #" + index;
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClick());
        if (view.isAttachedToWindow()) {
            listener.onADExposed();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onADExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    @Override
    public void biddingSuccess(String secondPrice) {
    }

    @Override
    public void biddingFail(String reason) {
    }
}
