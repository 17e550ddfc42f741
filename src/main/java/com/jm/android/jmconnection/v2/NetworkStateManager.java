package com.jm.android.jmconnection.v2;

/**
 * Whether a network is available, as JMConnectionChangeReceiver last saw it.
 */
public class NetworkStateManager {

    private static volatile boolean networkAvailable = true;

    public static void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }
}
