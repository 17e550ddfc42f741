package com.renrafen.mall.addcart.presenter;

import android.content.Context;
import android.os.Bundle;

import lib.route.core.support.action.RouteAction;

public final class AddCartRouteHandler extends RouteAction {

    @Override
    public void handle(Context context, Bundle bundle) {
        // The bundle is set before execute, so execute uses this request's arguments.
        AddCart goodAddCart = AddCart.Companion.getInstance(context);
        goodAddCart.setBundle(bundle);
        goodAddCart.execute();
    }
}
