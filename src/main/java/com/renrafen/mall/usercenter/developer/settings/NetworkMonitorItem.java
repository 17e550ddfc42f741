/*
 * A settings row that toggles the network monitor overlay. Each click flips
 * FloatWindowManager.enabled, and when the flag turns true it calls init.
 */
package com.renrafen.mall.usercenter.developer.settings;

import android.content.Context;

import com.renrafen.mall.usercenter.developer.debugtools.FloatWindowManager;

public class NetworkMonitorItem extends SettingItem {

    public NetworkMonitorItem(Context context) {
        super(context);
        setItemName("Network Monitor");
        setTipVisible(true);
    }

    @Override
    public void onItemClick() {
        FloatWindowManager.getInstance().setEnabled(!FloatWindowManager.getInstance().enabled);
        if (FloatWindowManager.getInstance().enabled) {
            // The manager singleton keeps this context and uses it for the overlay window, so the
            // application context is passed here.
            FloatWindowManager.getInstance().init(getContext().getApplicationContext());
        }
    }

}
