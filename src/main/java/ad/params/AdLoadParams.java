/*
 * Holds the settings for one ad load, a load sequence number and a sub slot id, and offers a
 * builder that gathers them through chained setters before build copies them into a new instance.
 */
package ad.params;

/**
 * 广告加载参数
 */
public class AdLoadParams {
    /**
     * 广告加载序号
     */
    public int loadSeq;
    /**
     * 子广告位
     */
    public String primeRit;


    public static class AdLoadParamsBuilder {
        public int loadSeq;
        public String primeRit;

        public AdLoadParamsBuilder() {

        }

        public AdLoadParamsBuilder setLoadSeq(int loadSeq) {
            this.loadSeq = loadSeq;
            return this;
        }

        /**
         * 子广告位
         *
         * @param primeRit 子广告位
         * @return 建造者
         */
        public AdLoadParamsBuilder setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
            return this;
        }

        /**
         * Each call returns a fresh object; fields never set keep 0 and null.
         */
        public AdLoadParams build() {
            AdLoadParams adLoadParams = new AdLoadParams();
            adLoadParams.loadSeq = loadSeq;
            adLoadParams.primeRit = primeRit;
            return adLoadParams;
        }
    }

}
