// Stand-in for the unserved Router library: the router itself (obfuscated name a_2, as the app calls it).
package com.lzh.nonview.router;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lzh.nonview.router.exception.NotFoundException;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.d;
import com.lzh.nonview.router.route.ActionRoute;
import com.lzh.nonview.router.route.ActivityRoute;
import com.lzh.nonview.router.route.NotFoundRoute;
import com.lzh.nonview.router.route.e;
import com.lzh.nonview.router.route.h;
import com.lzh.nonview.router.route.k;

/**
 * One routing request for a uri: picks the rule registered in {@link RouterConfiguration} for it
 * and opens it.
 */
public final class a_2 {

    /** Used when the caller sets no callback: failures are only logged. */
    private static final k LOGGING_CALLBACK = new k() {
        @Override
        public void notFound(Uri uri, NotFoundException e) {
            Log.w("Router", e.getMessage());
        }

        @Override
        public void onOpenSuccess(Uri uri, d<?, ?> rule) {
        }

        @Override
        public void onOpenFailed(Uri uri, Throwable e) {
            Log.w("Router", "Failed to open " + uri, e);
        }
    };

    private final Uri uri;
    private final RouteBundleExtras extras;
    private k callback = LOGGING_CALLBACK;

    private a_2(Uri uri, RouteBundleExtras extras) {
        this.uri = uri == null ? Uri.EMPTY : uri;
        this.extras = extras == null ? new RouteBundleExtras() : extras;
    }

    /** A new request for the uri. */
    public static a_2 a(Uri uri) {
        return new a_2(uri, null);
    }

    /** Resumes a request with the extras (bundle, flags, callbacks) an earlier one carried. */
    public static a_2 a(Uri uri, RouteBundleExtras extras) {
        return new a_2(uri, extras);
    }

    /** Sets the callback told of notFound / onOpenSuccess / onOpenFailed; null keeps the default. */
    public a_2 a(k callback) {
        if (callback != null) {
            this.callback = callback;
        }
        return this;
    }

    /** The route for the uri: activity or action rule, else the browser for http(s), else not found. */
    public h a() {
        d<?, ?> rule = RouterConfiguration.findRule(uri);
        if (rule instanceof b_2) {
            return new ActivityRoute(uri, extras, callback, rule);
        }
        if (rule instanceof com.lzh.nonview.router.module.a_2) {
            return new ActionRoute(uri, extras, callback, rule);
        }
        if (e.b(uri)) {
            return new e(uri, extras, callback);
        }
        return new NotFoundRoute(uri, callback);
    }

    /** Opens the route from the context. */
    public void a(Context context) {
        a().a(context);
    }
}
