/*
 * Reacts to connectivity broadcasts by pushing the active network's state into two holders,
 * ConnectionConfig and NetworkStateManager. With no active network, or one that is not available,
 * both get false. Otherwise the manager is told the network is available, while ConnectionConfig
 * gets the result of a separate usability check.
 */
package com.jm.android.jmconnection.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jm.android.jmconnection.dns.config.ConnectionConfig;
import com.jm.android.jmconnection.v2.NetworkStateManager;
import com.jm.android.jmconnection.v2.network.NetworkStatusChecker;

public class JMConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent arg1) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, so returning here also avoids
        // dereferencing it below.
        if (info == null) {
            ConnectionConfig.setNetworkUsable(false);
            NetworkStateManager.setNetworkAvailable(false);
            return;
        }
        boolean is2rd = false;
        if (info.isAvailable()) {
            // A link can be available but not usable, so ConnectionConfig may get false here while
            // NetworkStateManager still gets true.
            is2rd = NetworkStatusChecker.isNetworkUsable();
            ConnectionConfig.setNetworkUsable(is2rd);
            NetworkStateManager.setNetworkAvailable(true);
        } else {
            ConnectionConfig.setNetworkUsable(false);
            NetworkStateManager.setNetworkAvailable(false);
        }
    }

}
