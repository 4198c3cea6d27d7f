/*
 * Registers and unregisters per-ad accelerometer listeners, keyed by an ad data key.
 * registerSensor asks CallManager for a SensorInterface that wraps the shake listener. In that
 * callback it registers the SensorInterface with the system SensorManager and records both in
 * static maps. unregisterSensor removes and unregisters them. When nothing was recorded yet, it
 * leaves a mark in mSensorUnregisterErrMap so that a registration callback arriving later for the
 * same key is dropped instead of starting a sensor that nothing will stop.
 */
package com.torvalia.ptgapi.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.torvalia.adsdk.lib.helper.CallManager;
import com.torvalia.adsdk.lib.helper.interfaces.SensorInterface;

import java.util.concurrent.ConcurrentHashMap;

public class ShakeHelper {

    /**
     * The three maps share the same keys. The manager and listener maps are filled together on a
     * successful registration, and the err map holds keys whose unregister found nothing to
     * remove.
     */
    private static ConcurrentHashMap<String, SensorManager> mSensorManagerMap = new ConcurrentHashMap();
    private static ConcurrentHashMap<String, SensorInterface> sensorEventListenerMap = new ConcurrentHashMap();
    private static ConcurrentHashMap<String, String> mSensorUnregisterErrMap = new ConcurrentHashMap();


    private static synchronized void addSensorInterface(String adDataKey, SensorInterface sensorEventListener) {
        sensorEventListenerMap.put(adDataKey, sensorEventListener);
    }

    private static synchronized void addSensorManager(String adDataKey, SensorManager sensorManager) {
        mSensorManagerMap.put(adDataKey, sensorManager);
    }

    private static synchronized SensorInterface getSensorInterface(String adDataKey) {
        if (sensorEventListenerMap.containsKey(adDataKey)) {
            return sensorEventListenerMap.get(adDataKey);
        } else {
            return null;
        }
    }

    private static synchronized SensorManager getSensorManager(String adDataKey) {
        if (mSensorManagerMap.containsKey(adDataKey)) {
            return mSensorManagerMap.get(adDataKey);
        } else {
            return null;
        }
    }

    public static void registerSensor(final String adDataKey, int adId, final Context context, final ShakeListener listener) {
        CallManager.getSensorEventListener(listener, adId, new ISensorInterfaceListener() {
            @Override
            public void callback(SensorInterface sensorEventListener) {

                //若已经被解注，则直接返回
                synchronized (mSensorUnregisterErrMap) {
                    // The mark is one-shot: it is removed here, so only the next registration for
                    // this key is cancelled.
                    if (mSensorUnregisterErrMap.containsKey(adDataKey)) {
                        mSensorUnregisterErrMap.remove(adDataKey);
                        return;
                    }
                }

                // A recorded manager means this key already has a live listener, so a duplicate
                // callback does not register a second one.
                if (getSensorManager(adDataKey) != null) {
                    //已经进行启动
                    return;
                }

                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // On devices without an accelerometer nothing is registered or recorded, so a
                // later unregister returns false and leaves a mark.
                if (mSensor != null) {
                    sensorManager.registerListener(sensorEventListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
                    addSensorInterface(adDataKey, sensorEventListener);
                    addSensorManager(adDataKey, sensorManager);
                }
            }
        });
    }

    private static synchronized SensorInterface removeSensorInterface(String adDataKey) {
        if (sensorEventListenerMap.containsKey(adDataKey)) {
           return sensorEventListenerMap.remove(adDataKey);
        } else {
            return null;
        }
    }

    private static synchronized SensorManager removeSensorManager(String adDataKey) {
        if (mSensorManagerMap.containsKey(adDataKey)) {
            return mSensorManagerMap.remove(adDataKey);
        } else {
            return null;
        }
    }

    public static boolean unregisterSensor(String adDataKey) {
        SensorInterface sensorEventListener = removeSensorInterface(adDataKey);

        SensorManager mSensorManager = removeSensorManager(adDataKey);

        // True only when both a manager and a listener were recorded for the key, that is, when
        // registration had finished.
        boolean unregisterSuccess = (mSensorManager != null && sensorEventListener != null);
        if (!unregisterSuccess) {
            synchronized (mSensorUnregisterErrMap) {
                mSensorUnregisterErrMap.put(adDataKey, adDataKey);
            }
        }

        if (mSensorManager != null && sensorEventListener != null) {
            mSensorManager.unregisterListener(sensorEventListener);
        }

        // The SensorInterface's own unregisterListener runs whenever a listener was recorded,
        // after the system unregister.
        if (sensorEventListener != null) {
            sensorEventListener.unregisterListener();
        }

        return unregisterSuccess;
    }

    public interface ShakeListener {
        void shaking();
    }

    public interface ISensorInterfaceListener {
        void callback(SensorInterface sensorEventListener);
    }
}
