// Stand-in for the unserved Router library: a route that takes extras and interceptors.
package com.lzh.nonview.router.route;

import android.os.Bundle;

import com.lzh.nonview.router.interceptors.UriInterceptor;

public interface IBaseRoute extends IRoute {
    /** Adds extras given to the opened screen or action, after the uri's query parameters. */
    IBaseRoute addExtras(Bundle extras);

    /** Adds an interceptor for this route only; it runs after the global and rule interceptors. */
    IBaseRoute addInterceptor(UriInterceptor interceptor);
}
