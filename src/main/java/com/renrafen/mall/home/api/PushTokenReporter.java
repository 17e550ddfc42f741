/*
 * Sends the device push token to the push token path as a single "token" request parameter, built
 * and sent through RequestBuilder.
 */
package com.renrafen.mall.home.api;

import android.content.Context;

import com.renrafen.mall.networksdk.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class PushTokenReporter {

    public static void reportPushToken(Context context, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        RequestBuilder builder = new RequestBuilder();
        builder.setPath("/pushapi/api/push/token");
        builder.setParams(params);
        builder.send();
    }
}
