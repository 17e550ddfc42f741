/*
 * Base for per-platform sharers: each keeps the context it was built with and an optional
 * listener, and subclasses implement share to send the info out. setListener returns the channel
 * so the dispatcher can set it and then call share. notifyListener reports the chosen platform to
 * that listener on the main thread three seconds after the call, and does nothing when no listener
 * was set.
 */
package com.renrafen.mall.share.channel;

import android.app.Activity;
import android.content.Context;

import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.share.entity.ShareInfo;
import com.renrafen.mall.share.entity.SharePlatform;
import com.renrafen.mall.share.listener.ShareListener;

public abstract class ShareChannel {

    protected Context context;
    protected ShareListener listener;

    public ShareChannel(Context context) {
        this.context = context;
    }

    public ShareChannel setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public abstract void share(ShareInfo info);

    /**
     * True only for an Activity context; any other context is logged under the AmberShare tag and
     * yields false.
     */
    public boolean checkActivityContext(){
        if (context instanceof Activity) {
            return true;
        }
        Logger.error("AmberShare", "context is not an activity instance");
        return false;
    }

    public void notifyListener(final SharePlatform platform) {
        if (listener != null) {
            AppGlobals.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onPlatformChosen(platform);
                }
            },3000);
        }
    }
}
