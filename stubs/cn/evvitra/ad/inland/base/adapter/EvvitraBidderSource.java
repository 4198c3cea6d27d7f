package cn.evvitra.ad.inland.base.adapter;

/**
 * Stand-in for the evvitra ad SDK's EvvitraBidderSource: who a win or loss notice is about.
 */
public enum EvvitraBidderSource {
    OtherReason
}
