package com.evveza.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Listens to connectivity broadcasts while registered with a context, and tells the registered
 * observers when the network type changes: onNetConnected(type) for a network, onNetDisconnected() for
 * none. The broadcast sent on registration reports the current state once.
 */
public class NetChangeReceiver extends BroadcastReceiver {

    @SuppressWarnings("deprecation")
    private static final String CONNECTIVITY_ACTION = android.net.ConnectivityManager.CONNECTIVITY_ACTION;

    private static final List<NetChangeObserver> OBSERVERS = new ArrayList<>();
    private static final Map<Context, NetChangeReceiver> RECEIVERS = new WeakHashMap<>();
    private static Util.Network.NetworkType lastType;

    public static synchronized void registerObserver(NetChangeObserver observer) {
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static synchronized void unregisterObserver(NetChangeObserver observer) {
        OBSERVERS.remove(observer);
    }

    /** Starts listening for the context (one receiver per context). */
    public static synchronized void registerReceiver(Context context) {
        if (RECEIVERS.containsKey(context)) {
            return;
        }
        NetChangeReceiver receiver = new NetChangeReceiver();
        context.registerReceiver(receiver, new IntentFilter(CONNECTIVITY_ACTION));
        RECEIVERS.put(context, receiver);
    }

    public static synchronized void unRegisterReceiver(Context context) {
        NetChangeReceiver receiver = RECEIVERS.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        Util.Network.NetworkType type = Util.Network.getNetworkType();
        List<NetChangeObserver> observers;
        synchronized (NetChangeReceiver.class) {
            if (type == lastType) {
                return;
            }
            lastType = type;
            observers = new ArrayList<>(OBSERVERS);
        }
        for (NetChangeObserver observer : observers) {
            if (type == Util.Network.NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
