// Stand-in for the unserved Router library: the action an action rule runs (the app also names it
// lib.route.core.support.action.RouteAction and router.sdk.core.action.base.RouteAction).
package com.lzh.nonview.router.route;

import android.content.Context;
import android.os.Bundle;

public abstract class RouteAction {
    /** Runs the action with the uri's query parameters and the route's extras. */
    public abstract void handle(Context context, Bundle bundle);
}
