// Stand-in for the unserved Router library: the table of rules and global interceptors.
package com.lzh.nonview.router;

import android.net.Uri;

import com.lzh.nonview.router.interceptors.UriInterceptor;
import com.lzh.nonview.router.module.RouteCreator;
import com.lzh.nonview.router.module.RouteRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rules are keyed by "scheme://host/path" (no query, no trailing slash); a later rule for the same
 * key replaces the earlier one.
 */
public final class RouterConfiguration {

    private static final Map<String, RouteRule<?, ?>> RULES = new HashMap<>();
    private static final List<UriInterceptor> INTERCEPTORS = new ArrayList<>();

    private RouterConfiguration() {
    }

    /** Adds the activity rules and action rules of a module's creator. */
    public static synchronized void addRouteCreator(RouteCreator creator) {
        putAll(creator.createActivityRouteRules());
        putAll(creator.createActionRouteRules());
    }

    /** Adds an interceptor that runs before every route; adding the same one again does nothing. */
    public static synchronized void addInterceptor(UriInterceptor interceptor) {
        if (interceptor != null && !INTERCEPTORS.contains(interceptor)) {
            INTERCEPTORS.add(interceptor);
        }
    }

    public static synchronized List<UriInterceptor> interceptors() {
        return new ArrayList<>(INTERCEPTORS);
    }

    /** The rule for the uri's scheme, host and path, or null. */
    public static synchronized RouteRule<?, ?> findRule(Uri uri) {
        if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        return RULES.get(key(uri.getScheme() + "://" + uri.getHost() + path));
    }

    private static void putAll(Map<String, ? extends RouteRule<?, ?>> rules) {
        if (rules == null) {
            return;
        }
        for (Map.Entry<String, ? extends RouteRule<?, ?>> entry : rules.entrySet()) {
            RULES.put(key(entry.getKey()), entry.getValue());
        }
    }

    private static String key(String uri) {
        return uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
    }
}
