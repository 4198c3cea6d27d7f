package com.torvalia.adsdk.lib.helper.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.torvalia.adsdk.lib.helper.interfaces.SensorInterface;
import com.torvalia.ptgapi.utils.ShakeHelper;

/**
 * Stand-in for the ptg ad SDK's built-in SensorListener: an accelerometer listener that reports a
 * shake when the acceleration beyond gravity passes a threshold. The int it is given (the ad's shake
 * strength) is that threshold in m/s²; 0 or less uses 15.
 */
public class SensorListener implements SensorInterface {
    private static final float DEFAULT_THRESHOLD = 15f;

    private float threshold = DEFAULT_THRESHOLD;
    private ShakeHelper.ShakeListener shakeListener;

    @Override
    public void setBaseParams(int sensorType, ShakeHelper.ShakeListener shakeListener) {
        this.threshold = sensorType > 0 ? sensorType : DEFAULT_THRESHOLD;
        this.shakeListener = shakeListener;
    }

    @Override
    public void unregisterListener() {
        shakeListener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (shakeListener == null || event == null || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double beyondGravity = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (beyondGravity > threshold) {
            shakeListener.shaking();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
