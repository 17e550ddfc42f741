package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

import com.renrafen.mall.networksdk.device.CommonParams;

/**
 * The id made at the app's first start and kept since (the request parameters' device_uid).
 */
public final class StartDeviceIdProvider extends CachedInfoProvider {
    @Override
    public String provide(Context context) {
        return CommonParams.getInstance(context).getParams().get("device_uid");
    }
}
