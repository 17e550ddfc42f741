// Stand-in for the unserved Router library: a route that takes extras and interceptors (obfuscated name h).
package com.lzh.nonview.router.route;

import android.os.Bundle;

import com.lzh.nonview.router.interceptors.UriInterceptor;

public interface h extends i {
    /** Adds extras given to the opened screen or action, after the uri's query parameters. */
    h a(Bundle extras);

    /** Adds an interceptor for this route only; it runs after the global and rule interceptors. */
    h a(UriInterceptor interceptor);
}
