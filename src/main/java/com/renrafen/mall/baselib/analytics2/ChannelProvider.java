/*
 * Supplies the distribution channel from ChannelReader.getChannel, which falls back to "C_000";
 * getCached stores it after the first call.
 */
package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

import com.renrafen.mall.baselib.util.ChannelReader;

public final class ChannelProvider extends CachedInfoProvider {
    @Override
    public String provide(Context context) {
        return ChannelReader.getChannel(context);
    }

}
