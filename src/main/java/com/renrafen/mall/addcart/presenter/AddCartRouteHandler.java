/*
 * Handles an add-cart route by building an AddCart from the context, passing it the route's bundle
 * and executing it.
 */
package com.renrafen.mall.addcart.presenter;

import android.content.Context;
import android.os.Bundle;

import com.lzh.nonview.router.route.RouteAction;

public final class AddCartRouteHandler extends RouteAction {

    @Override
    public void handle(Context context, Bundle bundle) {
        AddCart goodAddCart = AddCart.Companion.init(context);
        goodAddCart.withBundle(bundle);
        goodAddCart.execute();
    }
}
