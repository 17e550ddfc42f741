/*
 * Router action that forwards its context and bundle to the RouteHandler held by the pipe
 * registry, with no pipe callback, so the handler's outcome is not reported back here.
 */
package com.renrafen.mall.addcart.presenter;

import android.content.Context;
import android.os.Bundle;

import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.RouteHandler;

import com.lzh.nonview.router.route.RouteAction;

public class DirectBuyRoute extends RouteAction {

    @Override
    public void handle(Context context, Bundle params) {
        PipeRegistry.obtain(RouteHandler.class).handleRoute(context, params, (PipeCallback)null);
    }
}
