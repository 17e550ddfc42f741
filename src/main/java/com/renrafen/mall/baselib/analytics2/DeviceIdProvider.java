package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

import com.renrafen.mall.networksdk.device.NetworkUtils;

/**
 * The device id: the IMEI when readable, else the hashed ANDROID_ID. The first result is cached.
 */
public final class DeviceIdProvider extends CachedInfoProvider {
    @Override
    public String provide(Context context) {
        return NetworkUtils.getDeviceId(context);
    }
}
