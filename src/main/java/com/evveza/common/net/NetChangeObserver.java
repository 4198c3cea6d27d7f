package com.evveza.common.net;

import com.evveza.common.util.Util;

/**
 * Told by {@link NetChangeReceiver} when the device's connectivity changes.
 */
public interface NetChangeObserver {

    void onNetConnected(Util.Network.NetworkType networkType);

    void onNetDisconnected();
}
