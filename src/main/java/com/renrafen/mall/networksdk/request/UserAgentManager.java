/*
 * Builds the User-Agent string once and copies its header map onto each OkHttp request builder,
 * both for NetClient's queued requests and for its uploads.
 */
package com.renrafen.mall.networksdk.request;

import android.os.Build;
import android.util.ArrayMap;

import com.renrafen.mall.ambersdk.common.Config;

import okhttp3.Request;
import okhttp3.internal.Version;

public class UserAgentManager {
    private static volatile UserAgentManager instance;

    private ArrayMap<String, String> headers;

    private UserAgentManager() {
        headers = new ArrayMap<>();
        // Computed only when the instance is created, so later changes to Config.version or
        // Config.locale do not reach the header.
        headers.put("User-Agent", buildUserAgent());
    }

    public static UserAgentManager getInstance() {
        if (instance == null) {
            // Locks NetClient.class, the same monitor NetClient.init uses, for double-checked
            // creation.
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new UserAgentManager();
                }
            }
        }
        return instance;
    }

    private String buildUserAgent() {
        String userId = Config.version;
        // For example: "Storefront/42 (Pixel; Android; Android OS ; 13; en) okhttp/<version>".
        // Config.version or locale, if null, appears as "null".
        return new StringBuilder(128)
                .append("Storefront").append("/")
                .append(userId).append(" (")
                .append(Build.MODEL).append("; ")
                .append("Android").append("; ")
                .append("Android OS ").append("; ")
                .append(Build.VERSION.RELEASE).append("; ")
                .append(Config.locale).append(") ")
                .append(Version.userAgent()).toString();
    }


    public void applyHeaders(Request.Builder builder) {
        if (builder == null) {
            return;
        }


        for (String key : headers.keySet()) {
            // header() replaces any value already set under the same name rather than adding a
            // second one.
            builder.header(key, headers.get(key));
        }

    }

}
