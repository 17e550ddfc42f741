/*
 * Reads the Google Play install referrer for the app and reports its referrer id and utm fields to
 * a callback. fetchReferrer opens an InstallReferrerClient on the application context and waits
 * for setup to finish. On an OK response it parses the referrer string into key/value pairs, falls
 * back to Config.partnerCode when no referrer key is present, and registers the string as the
 * analytics super property "source" before calling onReferrer. Any other response code, a read
 * error or a service disconnect ends the connection and calls onFailure instead.
 */
package com.renrafen.mall.home.util;

import android.os.RemoteException;
import android.text.TextUtils;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.HashMap;
import java.util.Map;

public class InstallReferrerHelper {

    /**
     * Any utm value passed to onReferrer is null when its key is absent. The referrer id itself is
     * never empty, because the partner code fills in for it.
     */
    public interface ReferrerCallback {
        void onReferrer(String referrer, String utmSource, String utmMedium, String utmCampaign, String utmContent,
                        String utmTerm);

        void onFailure();
    }

    public static void fetchReferrer(final ReferrerCallback callback) {
        // Create referrer client
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(AppGlobals.getAppContext()).build();
        try {
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int i) {
                    Logger.debug("Referrer", "onInstallReferrerSetupFinished: " + i);

                    // Only an OK code reads the referrer. Every other code falls through to
                    // closing the connection and onFailure.
                    if (i == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            String referrer = client.getInstallReferrer().getInstallReferrer();
                            Map<String, String> params = parseReferrer(referrer);
                            Logger.debug("Referrer", referrer);
                            String referrerId = params.get("referrer");
                            // With no referrer key, the partner code becomes the id and is
                            // prefixed to the string. For example, partner code P and
                            // "utm_source=g" give "referrer=P&utm_source=g".
                            if (TextUtils.isEmpty(referrerId)) {
                                referrerId = Config.partnerCode;
                                referrer = "referrer=" + referrerId + "&" + referrer;
                            }
                            // The whole string is registered, including any prefix added above, so
                            // every later analytics event carries it as "source".
                            AnalyticsEventBuilder.registerSuperProperty(AppGlobals.getAppContext(),
                                    "source", referrer);

                            String utmSource = params.get("utm_source");
                            String utmMedium = params.get("utm_medium");
                            String utmCampaign = params.get("utm_campaign");
                            String utmContent = params.get("utm_content");
                            String utmTerm = params.get("utm_term");
                            Logger.debug("Referrer", "Install Referrer=" + referrerId + ",  utm_source=" + utmSource
                                    + ",  utm_medium=" + utmMedium + ",  utm_campaign=" + utmCampaign
                                    + ",  utm_content=" + utmContent + ",  utm_term=" + utmTerm);

                            if (callback != null) {
                                callback.onReferrer(referrerId, utmSource, utmMedium, utmCampaign, utmContent, utmTerm);
                            }

                            client.endConnection();
                            // Returning here skips the failure path below, so a successful read
                            // calls only onReferrer.
                            return;
                        } catch (RemoteException e) {
                            // A RemoteException while reading falls through to closing the
                            // connection and onFailure.
                            e.printStackTrace();
                        }
                    }

                    try {
                        client.endConnection();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // A dropped service connection is reported as a failure after the client is
                    // closed.
                    client.endConnection();

                    if (callback != null) {
                        callback.onFailure();
                    }

                    Logger.debug("Referrer", "onInstallReferrerServiceDisconnected");
                }

                // Splits on "&", trims each part and splits it on "=". Only the first two pieces
                // are kept, so "a=b=c" stores a→b and "flag" alone is dropped. A repeated key
                // keeps its last value, and values are not percent-decoded.
                private Map<String, String> parseReferrer(String referrer) {
                    // Parse parameters
                    Map<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(referrer)) {
                        String[] items = referrer.split("&");
                        if (items != null && items.length > 0) {
                            for (int i = 0; i< items.length; ++i) {
                                items[i] = items[i].trim();
                                if (!TextUtils.isEmpty(items[i])) {
                                    String[] p = items[i].split("=");
                                    if (p != null && p.length >= 2) {
                                        params.put(p[0].trim(), p[1].trim());
                                    }
                                }
                            }
                        }
                    }

                    return params;
                }
            });
        } catch (Exception e) {
            // If starting the connection throws, the error is only logged and neither callback
            // method is called.
            e.printStackTrace();
        }
    }

}
