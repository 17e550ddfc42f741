/*
 * Gives a share dispatcher the context, the listener and the dismiss action of the UI that started
 * the share.
 */
package com.renrafen.mall.share;

import android.content.Context;

import com.renrafen.mall.share.listener.ShareListener;

public interface ShareWindow {

    Context getContext();

    ShareListener getListener();

    void dismiss();
}
