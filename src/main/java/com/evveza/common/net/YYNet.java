package com.evveza.common.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network facts of the device.
 */
public final class YYNet {

    /** The public address the server reported, once known. */
    private static volatile String ip;

    private YYNet() {
    }

    public static void setIp(String value) {
        ip = value;
    }

    /**
     * The public address the server reported; until then the device's first non-loopback IPv4 address, or ""
     * when it has none.
     */
    public static String getIp() {
        if (ip != null && !ip.isEmpty()) {
            return ip;
        }
        try {
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return "";
            }
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
