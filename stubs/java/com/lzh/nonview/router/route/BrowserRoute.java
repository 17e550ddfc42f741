// Stand-in for the unserved Router library: the browser route for http(s) links that no rule
// matches.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.launcher.ActivityLauncher;

public class BrowserRoute extends BaseRoute {

    public BrowserRoute(Uri uri, RouteBundleExtras extras, RouteCallback callback) {
        super(uri, extras, callback, null);
    }

    /** Whether the uri is an http or https link, which this route can open. */
    public static boolean canOpenRouter(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** Hands the link to the system's browser. */
    @Override
    protected void realOpen(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtras(extras.b());
        ActivityLauncher.start(context, intent, -1);
    }
}
