/*
 * Keeps one process-wide InteractionInterface and forwards back-press and destroy calls to it.
 * init asks PluginHelper for a plugin InteractionManager class. In the callback it replaces any
 * current instance with a new one built from that class, or with the built-in InteractionManager
 * if that fails, and then initialises it. The generation counter discards callbacks made stale by
 * a later init or onDestroy.
 */
package com.torvalia.ptgapi.utils;

import android.app.Activity;

import com.torvalia.adsdk.lib.constants.Constant;
import com.torvalia.adsdk.lib.helper.core.InteractionManager;
import com.torvalia.adsdk.lib.helper.interfaces.InteractionCallback;
import com.torvalia.adsdk.lib.helper.interfaces.InteractionInterface;
import com.torvalia.adsdk.lib.utils.pl.PluginHelper;
import com.torvalia.adsdk.lib.utils.pl.interfaces.PlLoadCallback;

import java.lang.reflect.Constructor;

public class PtgInteractionHelper {

    private static InteractionInterface interactionInterface;

    private static int generation;

    /**
     * With nothing loaded, back presses are allowed.
     */
    public static boolean canBackPressed() {
        if (interactionInterface != null) {
            return interactionInterface.canBackPressed();
        } else {
            return true;
        }
    }

    public static void init(final Activity activity, final String scenes, final InteractionCallback callback) {
        final int current = ++generation;
        PluginHelper.findClass(Constant.PKG_PREFIX + "InteractionManager", new PlLoadCallback<Class<?>>() {
            @Override
            public void onLoad(Class<?> clazz) {
                // Example: calling init twice before the first lookup returns raises generation to
                // 2, so the first callback (current 1) exits and only the second one builds an
                // instance.
                if (current != generation) {
                    return;
                }
                if (interactionInterface != null) {
                    interactionInterface.onDestroy();
                }
                try {
                    if (clazz != null) {
                        Constructor<?> constructor = clazz.getConstructor();
                        interactionInterface = (InteractionInterface) constructor.newInstance();
                    } else {
                        interactionInterface = new InteractionManager();
                    }
                } catch (Exception e) {
                    interactionInterface = new InteractionManager();
                }

                interactionInterface.init(activity, scenes, callback);
            }
        });
    }

    public static void onDestroy() {
        generation++;
        if (interactionInterface != null) {
            interactionInterface.onDestroy();
            interactionInterface = null;
        }
    }

}
