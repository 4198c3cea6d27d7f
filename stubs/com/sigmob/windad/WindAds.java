package com.sigmob.windad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Sigmob ad SDK's WindAds, the SDK started once for the app. It follows the
 * app's activities, as the SDK shows its ads over the one in front.
 */
public final class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private WeakReference<Activity> top = new WeakReference<>(null);
    private Application started;

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /**
     * Starts the SDK; a start from an activity counts that activity as the one in front.
     */
    public synchronized void init(Context context) {
        if (context instanceof Activity) {
            top = new WeakReference<>((Activity) context);
        }
        if (started == context.getApplicationContext()) {
            return;
        }
        started = (Application) context.getApplicationContext();
        started.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (top.get() == activity) {
                    top.clear();
                }
            }
        });
    }

    /** The activity in front, or null before init or when none is. */
    public Activity getTopActivity() {
        return top.get();
    }
}
