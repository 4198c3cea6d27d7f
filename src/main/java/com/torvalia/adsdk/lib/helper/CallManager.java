/*
 * Routes three kinds of work (show control, view click and sensor setup) to a helper object. That
 * helper is either a class that PluginHelper resolves from Constant.PKG_PREFIX plus a simple name,
 * or the local core class with that name. Each method gives PluginHelper.findClass a callback. The
 * callback builds an instance through the public no-argument constructor and casts it to the
 * matching interface. The chosen instance gets the caller's arguments, which are captured by the
 * anonymous callback. It is not kept, so each call resolves and constructs a fresh one, and no
 * work happens until findClass invokes onLoad.
 */
package com.torvalia.adsdk.lib.helper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalia.adsdk.lib.constants.Constant;
import com.torvalia.adsdk.lib.helper.core.SensorListener;
import com.torvalia.adsdk.lib.helper.core.StartManager;
import com.torvalia.adsdk.lib.helper.core.TouchManager;
import com.torvalia.adsdk.lib.helper.interfaces.IViewClickCallback;
import com.torvalia.adsdk.lib.helper.interfaces.SensorInterface;
import com.torvalia.adsdk.lib.helper.interfaces.StartInterface;
import com.torvalia.adsdk.lib.helper.interfaces.TouchInterface;
import com.torvalia.adsdk.lib.interf.AdClickListener;
import com.torvalia.adsdk.lib.interf.BaseAdvert;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.utils.pl.PluginHelper;
import com.torvalia.adsdk.lib.utils.pl.interfaces.PlLoadCallback;
import com.torvalia.ptgapi.utils.ShakeHelper;

public class CallManager {
    public static void callShowControlView(
            final Context context,
            final BaseAdvert advert,
            final Ad ad,
            final View clickView,
            final TextView hotAreaView,
            final LinearLayout layout,
            final AdClickListener listener) {
        // The name looked up is the prefix joined with StartManager, so a plugin class must share
        // the local class's simple name, implement StartInterface and expose a public no-argument
        // constructor.
        PluginHelper.findClass(Constant.PKG_PREFIX + "StartManager", new PlLoadCallback<Class<?>>() {
            @Override
            public void onLoad(Class<?> baseInterface) {
                StartInterface startInterface = null;
                try {
                    if (baseInterface != null) {
                        startInterface = (StartInterface) baseInterface.getConstructor().newInstance();
                    } else {
                        // 未找到插件类时使用本地实现
                        startInterface = new StartManager();
                    }
                } catch (Exception e) {
                    // Catching Exception covers a missing or inaccessible constructor, a
                    // constructor that throws, and a ClassCastException when the loaded class is
                    // not a StartInterface. A local StartManager is used instead, so
                    // startInterface is never null on the next line.
                    startInterface = new StartManager();
                }
                startInterface.callShowControlView(context, advert, ad, clickView, hotAreaView, layout, listener);
            }
        });
    }

    /**
     * Reports a view click for the ad and slot through a TouchInterface resolved the same way.
     * This overload passes no completion callback.
     */
    public static void callViewClick(final Context context, final Ad ad, final AdSlot adSlot) {
        PluginHelper.findClass(Constant.PKG_PREFIX + "TouchManager", new PlLoadCallback<Class<?>>() {
            @Override
            public void onLoad(Class<?> baseInterface) {
                TouchInterface touchInterface = null;
                try {
                    if (baseInterface != null) {
                        touchInterface = (TouchInterface) baseInterface.getConstructor().newInstance();
                    } else {
                        // 未找到插件类时使用本地实现
                        touchInterface = new TouchManager();
                    }
                } catch (Exception e) {
                    touchInterface = new TouchManager();
                }
                touchInterface.callViewClick(context, ad, adSlot);
            }
        });
    }

    /**
     * Nothing is returned. The configured SensorInterface reaches the caller only through
     * callback, and with a null callback it is dropped.
     */
    public static void getSensorEventListener(
            final ShakeHelper.ShakeListener shakeListener,
            final int sensorType,
            final ShakeHelper.ISensorInterfaceListener callback) {

        PluginHelper.findClass(Constant.PKG_PREFIX + "SensorListener", new PlLoadCallback<Class<?>>() {
            @Override
            public void onLoad(Class<?> baseInterface) {
                SensorInterface si = null;
                try {
                    if (baseInterface != null) {
                        si = (SensorInterface) baseInterface.getConstructor().newInstance();
                    } else {
                        // 未找到插件类时使用本地实现
                        si = new SensorListener();
                    }
                } catch (Exception e) {
                    si = new SensorListener();
                }
                // setBaseParams runs before the callback, so the receiver always gets an instance
                // that already holds the sensor type and shake listener.
                si.setBaseParams(sensorType, shakeListener);
                if (callback != null) {
                    callback.callback(si);
                }
            }
        });
    }

    /**
     * Resolves a TouchInterface like the three-argument callViewClick, but calls the overload that
     * also takes viewClickCallback.
     */
    public static void callViewClick(Context context, Ad ad, final AdSlot adSlot, final IViewClickCallback viewClickCallback) {
        PluginHelper.findClass(Constant.PKG_PREFIX + "TouchManager", new PlLoadCallback<Class<?>>() {
            @Override
            public void onLoad(Class<?> baseInterface) {
                TouchInterface touchInterface = null;
                try {
                    if (baseInterface != null) {
                        touchInterface = (TouchInterface) baseInterface.getConstructor().newInstance();
                    } else {
                        // 未找到插件类时使用本地实现
                        touchInterface = new TouchManager();
                    }
                } catch (Exception e) {
                    touchInterface = new TouchManager();
                }
                touchInterface.callViewClick(context, ad, adSlot, viewClickCallback);
            }
        });
    }
}
