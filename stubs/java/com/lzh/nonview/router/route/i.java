// Stand-in for the unserved Router library: a route that can be opened (obfuscated name i).
package com.lzh.nonview.router.route;

import android.content.Context;

public interface i {
    /** Runs the interceptors, then opens the route from the context. */
    void a(Context context);
}
