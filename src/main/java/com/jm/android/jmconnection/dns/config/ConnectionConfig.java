package com.jm.android.jmconnection.dns.config;

import com.jm.android.jmconnection.v2.network.NetworkStatusChecker;

/**
 * Connection state of the JM stack: whether the network is usable. The receivers set it on a
 * connectivity change and reload it when the server pushes a new configuration.
 */
public class ConnectionConfig {

    private static volatile boolean networkUsable = true;

    public static void setNetworkUsable(boolean usable) {
        networkUsable = usable;
    }

    public static void reloadConfig() {
        networkUsable = NetworkStatusChecker.isNetworkUsable();
    }
}
