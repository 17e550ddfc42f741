// Stand-in for the unserved Router library: the action rule (obfuscated name a_2).
package com.lzh.nonview.router.module;

import com.lzh.nonview.router.route.RouteAction;

public class a_2 extends d<a_2, RouteAction> {
    public a_2(Class<? extends RouteAction> action) {
        super(action);
    }
}
