/*
 * Carries an ad's layout code, set through a chained builder whose build copies the value into a
 * new instance; an unset layout stays 0.
 */
package ad.params;

/**
 * 广告层面参数
 */
public class AdViewParams {
    /**
     * 广告布局方式
     */
    public int layout;

    public static class AdViewParamsBuilder {
        public int layout;

        public AdViewParamsBuilder() {
        }

        public AdViewParamsBuilder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public AdViewParams build() {
            AdViewParams adViewParams = new AdViewParams();
            adViewParams.layout = layout;
            return adViewParams;
        }
    }
}
