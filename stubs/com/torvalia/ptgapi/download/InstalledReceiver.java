package com.torvalia.ptgapi.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.torvalia.ptgapi.download.interfaces.InstalledCallback;

/**
 * Stand-in for the ptg ad SDK's InstalledReceiver: waits (one package at a time) for a package to be
 * installed, tells the callback and stops listening.
 */
public class InstalledReceiver extends BroadcastReceiver {
    private static InstalledReceiver current;
    private static Context registeredContext;

    private final String packageName;
    private final InstalledCallback callback;

    private InstalledReceiver(String packageName, InstalledCallback callback) {
        this.packageName = packageName;
        this.callback = callback;
    }

    /** Listens for packageName, replacing any package listened for before. */
    public static synchronized void register(Context context, String packageName, InstalledCallback callback) {
        unregister();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registeredContext = context.getApplicationContext();
        current = new InstalledReceiver(packageName, callback);
        if (Build.VERSION.SDK_INT >= 33) {
            registeredContext.registerReceiver(current, filter, Context.RECEIVER_EXPORTED);
        } else {
            registeredContext.registerReceiver(current, filter);
        }
    }

    public static synchronized void unregister() {
        if (current != null) {
            try {
                registeredContext.unregisterReceiver(current);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
            current = null;
            registeredContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String added = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName.equals(added)) {
            unregister();
            if (callback != null) {
                callback.onInstalled(added);
            }
        }
    }
}
