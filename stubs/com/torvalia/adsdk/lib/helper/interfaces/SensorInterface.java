package com.torvalia.adsdk.lib.helper.interfaces;

import android.hardware.SensorEventListener;

import com.torvalia.ptgapi.utils.ShakeHelper;

/**
 * Stand-in for the ptg ad SDK's SensorInterface: an accelerometer listener that reports shakes.
 */
public interface SensorInterface extends SensorEventListener {
    void setBaseParams(int sensorType, ShakeHelper.ShakeListener shakeListener);

    /** Releases the listener's own state; no shake is reported afterwards. */
    void unregisterListener();
}
