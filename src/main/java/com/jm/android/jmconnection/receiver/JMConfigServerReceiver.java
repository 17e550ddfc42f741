/*
 * Listens for broadcasts and reloads the connection configuration when one names the "httpdns"
 * command and carries non-empty Content that parses as JSON. Any other name, empty content or a
 * JSONException leaves the configuration alone; the exception is only printed.
 */
package com.jm.android.jmconnection.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jm.android.jmconnection.dns.config.ConnectionConfig;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

@NBSInstrumented
public class JMConfigServerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent originIntent) {
        String commandType = originIntent.getStringExtra("Name");
        // The isEmpty check runs first, so a missing Name extra, which is null, never reaches
        // equals.
        if (!TextUtils.isEmpty(commandType) && commandType.equals("httpdns")) {
            String jsonstr = originIntent.getStringExtra("Content");
            if (!TextUtils.isEmpty(jsonstr)) {
                try {
                    // only reload when the content is valid JSON
                    NBSJSONObjectInstrumentation.init(jsonstr);
                    // reloadConfig takes no argument, so the parsed JSON only decides whether to
                    // reload; the Content itself is not passed on here.
                    ConnectionConfig.reloadConfig();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
