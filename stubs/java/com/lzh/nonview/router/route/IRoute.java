// Stand-in for the unserved Router library: a route that can be opened.
package com.lzh.nonview.router.route;

import android.content.Context;

public interface IRoute {
    /** Runs the interceptors, then opens the route from the context. */
    void open(Context context);
}
