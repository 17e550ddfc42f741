/*
 * Receives a broadcast whose extras carry a serialized UrlDomainUpdate under the key
 * "key_intent_url_domain_update" and pushes its domain map into the UrlDomainManager singleton. A
 * null context, missing extras or a missing update are ignored. Any exception while reading or
 * applying the update is caught and printed, so onReceive does not throw.
 */
package com.jm.android.jumeisdk.urldomain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renrafen.mall.ambersdk.common.Config;

import java.util.Map;

public class JMUrlDomainBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        log("JMUrlDomainBroadcastReceiver  已经接收到广播了！");
        if (context == null) {
            return;
        }
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                UrlDomainUpdate updater = (UrlDomainUpdate) extras.getSerializable("key_intent_url_domain_update");
                if (updater != null) {
                    Map<String, String> domains = updater.getDomainMap();
                    UrlDomainManager.getInstance().updateDomains(domains);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to logcat under the UrlDomainManager tag only when Config.debug is set.
     */
    public void log(String logString) {
        if (Config.debug) {
            Log.d("UrlDomainManager", logString);
        }
    }
}
