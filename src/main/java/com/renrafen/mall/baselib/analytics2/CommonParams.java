/*
 * Adds the shared analytics fields to an event's parameter map, taking each field from a static
 * provider. Most fields go through getCached and are computed once per provider. The time and url
 * fields use getValue and are recomputed on every call. EventBuilder.EventReporter.logEvent
 * reaches this through the singleton instance.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

import java.util.Map;

public final class CommonParams {

    public static final CommonParams instance = new CommonParams();

    private static StartDeviceIdProvider startDeviceIdProvider = new StartDeviceIdProvider();
    private static TimeProvider timeProvider = new TimeProvider();
    private static UrlProvider urlProvider = new UrlProvider();
    private static NetworkTypeProvider networkTypeProvider = new NetworkTypeProvider();
    private static AppVersionProvider appVersionProvider = new AppVersionProvider();
    private static PlatformProvider libProvider = new PlatformProvider();
    private static ModelProvider modelProvider = new ModelProvider();
    private static UserIdProvider userIdProvider = new UserIdProvider();
    private static final ChannelProvider channelProvider = new ChannelProvider();

    private CommonParams() {
    }

    /**
     * Fills the caller's map in place and returns that same map. These puts run after the caller's
     * entries, so a caller value under any of these ten keys is replaced. Null or empty results
     * are kept here and dropped later by logEvent.
     */
    public final Map<String, String> addCommonParams(Context context, Map<String, String> params) {
        // application parameters
        params.put("device_id", deviceIdProvider.getCached(context));
        params.put("start_device_id", startDeviceIdProvider.getCached(context));
        params.put("time", timeProvider.getValue(context));
        params.put("url", urlProvider.getValue(context));
        params.put("network_type", networkTypeProvider.getCached(context));
        params.put("app_version", appVersionProvider.getCached(context));
        params.put("lib", libProvider.getCached(context));
        params.put("model", modelProvider.getCached(context));
        params.put("user_id", userIdProvider.getCached(context));
        params.put("channel", channelProvider.getCached(context));

        return params;
    }

    private static DeviceIdProvider deviceIdProvider =  new DeviceIdProvider();
}
