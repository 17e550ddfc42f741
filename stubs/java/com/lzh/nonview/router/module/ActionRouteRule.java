// Stand-in for the unserved Router library: the action rule.
package com.lzh.nonview.router.module;

import com.lzh.nonview.router.route.RouteAction;

public class ActionRouteRule extends RouteRule<ActionRouteRule, RouteAction> {
    public ActionRouteRule(Class<? extends RouteAction> action) {
        super(action);
    }
}
