// Stand-in for the unserved Router library: the browser route (obfuscated name e) for http(s)
// links that no rule matches.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;

public class e extends BaseRoute {

    public e(Uri uri, RouteBundleExtras extras, k callback) {
        super(uri, extras, callback, null);
    }

    /** Whether the uri is an http or https link, which this route can open. */
    public static boolean b(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** Hands the link to the system's browser. */
    @Override
    protected void open(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtras(extras.b());
        com.lzh.nonview.router.launcher.b_2.start(context, intent, -1);
    }
}
