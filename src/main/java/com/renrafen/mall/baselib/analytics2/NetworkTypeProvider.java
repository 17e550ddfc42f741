package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

import com.renrafen.mall.networksdk.device.NetworkUtils;

/**
 * The network type at first use, as NetworkUtils names it. The first result is cached.
 */
public final class NetworkTypeProvider extends CachedInfoProvider {
    @Override
    public String provide(Context context) {
        return NetworkUtils.getNetworkType(context);
    }
}
