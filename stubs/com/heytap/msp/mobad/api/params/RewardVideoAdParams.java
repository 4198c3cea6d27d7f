package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the OPPO (heytap) ad SDK's RewardVideoAdParams: how long a reward video load may
 * take, in milliseconds.
 */
public class RewardVideoAdParams {
    public final int fetchTimeout;

    private RewardVideoAdParams(int fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public static class Builder {
        private int fetchTimeout;

        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams(fetchTimeout);
        }
    }
}
