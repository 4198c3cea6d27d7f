package com.maplehaze.adsdk.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maplehaze ad SDK's self-rendered native ad loader. loadAd answers on the main
 * looper: an empty placement id fails with onADError, any other gives the asked number of image ads
 * (at least one) whose title names the placement id; they have no image, icon or price. Each
 * counts its exposure once and every click the app reports.
 */
public class NativeAd {

    private final String placeId;
    private final int count;
    private final NativeAdListener listener;
    private boolean mute;

    public NativeAd(Context context, String placeId, int width, int height, int count, NativeAdListener listener) {
        this.placeId = placeId;
        this.count = count;
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onADError(10001);
                return;
            }
            List<NativeAdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new Data());
            }
            listener.onADLoaded(ads);
        });
    }

    /**
     * Answers a load.
     */
    public interface NativeAdListener {

        void onADLoaded(List<NativeAdData> list);

        void onNoAD();

        void onADError(int errorCode);
    }

    private final class Data implements NativeAdData {
        private boolean exposed;
        private int clicks;

        @Override
        public int getNativeType() {
            return 0;
        }

        @Override
        public int getInteractType() {
            return 0;
        }

        @Override
        public String getActionDescription() {
            return "";
        }

        @Override
        public String getTitle() {
            return "Maplehaze ad " + placeId;
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public List<String> getImgList() {
            return new ArrayList<>();
        }

        @Override
        public int getEcpm() {
            return 0;
        }

        @Override
        public void onExposed(View view) {
            exposed = true;
        }

        @Override
        public void onClicked(View view) {
            clicks++;
        }
    }
}
