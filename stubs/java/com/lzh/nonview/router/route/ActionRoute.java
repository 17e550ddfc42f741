// Stand-in for the unserved Router library: the route of an action rule.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.module.RouteRule;

public class ActionRoute extends BaseRoute {

    public ActionRoute(Uri uri, RouteBundleExtras extras, RouteCallback callback, RouteRule<?, ?> rule) {
        super(uri, extras, callback, rule);
    }

    /** Makes the rule's action with its no-argument constructor and runs it. */
    @Override
    protected void realOpen(Context context) throws Exception {
        RouteAction action = (RouteAction) rule.target().newInstance();
        action.handle(context, params());
    }
}
