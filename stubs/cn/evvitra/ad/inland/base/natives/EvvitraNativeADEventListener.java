package cn.evvitra.ad.inland.base.natives;

/**
 * Stand-in for the evvitra ad SDK's EvvitraNativeADEventListener: a native ad's exposure, click
 * and close.
 */
public interface EvvitraNativeADEventListener {
    void onClose();

    void onExposure();

    void onClick();
}
