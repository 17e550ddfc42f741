/*
 * Router interceptor that guards the login page and any route carrying a needlogin query
 * parameter. shouldIntercept decides from the URI and the session; onIntercepted then either
 * returns early when pendingLoginRedirect is set, shows an "already logged in" toast, or opens the
 * login page carrying the original URI and extras. One shared instance keeps the
 * pendingLoginRedirect flag between the two calls.
 */
package com.renrafen.mall.baselib.router.interceptor;

import android.content.Context;
import android.net.Uri;

import com.renrafen.mall.baselib.R;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.baselib.util.UserSession;
import com.lzh.nonview.router.extras.RouteBundleExtras;

import com.haoge.easyandroid.easy.EasyBundle;
import com.lzh.nonview.router.interceptors.UriInterceptor;

public class LoginInterceptor implements UriInterceptor {

    private static LoginInterceptor instance = new LoginInterceptor();

    /**
     * Set by shouldIntercept when it starts its own redirect to login, so the next onIntercepted
     * clears it and does nothing else.
     */
    private boolean pendingLoginRedirect = false;

    public static LoginInterceptor getInstance() {
        return instance;
    }

    private void routeToLogin(Uri uri, RouteBundleExtras extras, Context context) {
        // Copies every query parameter of the intercepted URI onto the login URI, then posts the
        // navigation to the main handler instead of starting it on the calling thread.
        Uri.Builder loginUriBuilder = Uri.parse("ambermall://page/login")
                .buildUpon();
        for (String parameterName : uri.getQueryParameterNames()) {
            String parameterValue = uri.getQueryParameter(parameterName);
            loginUriBuilder.appendQueryParameter(parameterName, parameterValue);
        }
        final Uri loginUri = loginUriBuilder.build();
        AppGlobals.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AmberRouteBuilder.openUri(context, loginUri, extras);
            }
        });
    }

    @Override
    public boolean shouldIntercept(Uri uri, RouteBundleExtras extras, Context context) {
        if (isLoginPage(uri)) {
            if (!isSameLocation(uri, Uri.parse("ambermall://page/login"))) {
                // 需要跳转到登录页
                pendingLoginRedirect = true;
                routeToLogin(uri, extras, context);
                return true;
            }
            // 已经是登录页，检查当前登录状态
            boolean isLoginCheckDisabled = isLoginCheckDisabled(uri);
            // Reaching the login page while logged in is intercepted unless checklogin=0 is
            // present; a logged-out user passes straight through.
            return !isLoginCheckDisabled && UserSession.isLoggedIn(context);
        }
        if (hasNeedLoginParam(uri)) {
            return !UserSession.isLoggedIn(context);
        }
        return false;
    }

    @Override
    public void onIntercepted(Uri uri, RouteBundleExtras extras, Context context) {
        if (pendingLoginRedirect) {
            pendingLoginRedirect = false;
            return;
        }
        if (isLoginPage(uri) && UserSession.isLoggedIn(context)) {
            ToastUtils.showShortResource(R.string.you_are_logged_in);
            return;
        }
        // The login page receives the blocked URI and its extras under the keys "uri" and
        // "extras".
        EasyBundle loginExtra = EasyBundle.create(null);
        loginExtra.put("uri", uri);
        loginExtra.put("extras", extras);

        AmberRouteBuilder loginRoute = AmberRouteBuilder.open("ambermall://page/login");
        loginRoute.putExtras(loginExtra.getBundle());
        loginRoute.start(context);
    }

    public static boolean isLoginPage(Uri uri) {
        String uriStr = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        return stripTrailingSlash(uriStr).equals(stripTrailingSlash("ambermall://page/login"));
    }

    boolean hasNeedLoginParam(Uri uri) {
        return uri.getQueryParameter("needlogin") != null;
    }

    boolean isLoginCheckDisabled(Uri uri) {
        return "0".equals(uri.getQueryParameter("checklogin"));
    }

    /**
     * Removes at most one trailing slash, so "a//" becomes "a/".
     */
    public static String stripTrailingSlash(String uri) {
        if (uri.endsWith("/")) {
            return uri.substring(0, uri.length() - 1);
        }
        return uri;
    }

    public static boolean isSameLocation(Uri uri1, Uri uri2) {
        String uriStr1 = uri1.getScheme() + "://" + uri1.getHost() + uri1.getPath();
        String uriStr2 = uri2.getScheme() + "://" + uri2.getHost() + uri2.getPath();
        return stripTrailingSlash(uriStr1).equals(stripTrailingSlash(uriStr2));
    }
}
