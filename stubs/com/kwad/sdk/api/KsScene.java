package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's request: the position id, the number of ads asked for
 * and the native extras.
 */
public class KsScene {

    private final long posId;
    private final int adNum;
    private final NativeAdExtraData nativeAdExtraData;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
        nativeAdExtraData = builder.nativeAdExtraData;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public NativeAdExtraData getNativeAdExtraData() {
        return nativeAdExtraData;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private NativeAdExtraData nativeAdExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder setNativeAdExtraData(NativeAdExtraData data) {
            this.nativeAdExtraData = data;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
