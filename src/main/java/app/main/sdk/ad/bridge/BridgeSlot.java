package app.main.sdk.ad.bridge;

/**
 * What an API ad source's request knows beyond the request parameters: the kind of ad asked for
 * (slotType: 1 banner or reward, 2 interstitial, 4 splash or native, 6 draw, as the sources
 * pass it), the request type, how often this kind was asked (requestTimes), whether the source
 * is available, and its volume, scale and weight. The ads a request returns keep it.
 */
public class BridgeSlot {
    public float progress;
    public float scaleFactor;
    public float weight;
    public int slotType;
    public int requestType;
    public boolean available;
    public int requestTimes;

    public static class BridgeSlotBuilder {
        private final BridgeSlot slot = new BridgeSlot();

        public BridgeSlotBuilder setProgress(float progress) {
            slot.progress = progress;
            return this;
        }

        public BridgeSlotBuilder setScaleFactor(float scaleFactor) {
            slot.scaleFactor = scaleFactor;
            return this;
        }

        public BridgeSlotBuilder setWeight(float weight) {
            slot.weight = weight;
            return this;
        }

        /** The kind of ad asked for; read back as slotType. */
        public BridgeSlotBuilder setPlace(int place) {
            slot.slotType = place;
            return this;
        }

        public BridgeSlotBuilder setRequestType(int requestType) {
            slot.requestType = requestType;
            return this;
        }

        public BridgeSlotBuilder setAvailable(boolean available) {
            slot.available = available;
            return this;
        }

        public BridgeSlotBuilder setRequestTimes(int requestTimes) {
            slot.requestTimes = requestTimes;
            return this;
        }

        /** A copy of what was set, so the builder can go on without changing earlier slots. */
        public BridgeSlot build() {
            BridgeSlot built = new BridgeSlot();
            built.progress = slot.progress;
            built.scaleFactor = slot.scaleFactor;
            built.weight = slot.weight;
            built.slotType = slot.slotType;
            built.requestType = slot.requestType;
            built.available = slot.available;
            built.requestTimes = slot.requestTimes;
            return built;
        }
    }
}
