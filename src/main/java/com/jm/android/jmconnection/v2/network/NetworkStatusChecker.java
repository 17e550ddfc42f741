package com.jm.android.jmconnection.v2.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.renrafen.mall.baselib.util.AppGlobals;

/**
 * Whether the active network has been found to reach the internet, not only to be connected.
 */
public class NetworkStatusChecker {

    public static boolean isNetworkUsable() {
        ConnectivityManager manager = (ConnectivityManager) AppGlobals.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
