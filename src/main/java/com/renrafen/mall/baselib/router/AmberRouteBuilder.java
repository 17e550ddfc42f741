/*
 * Collects navigation options for one URL and launches the matching Router route. open() rewrites
 * the legacy scheme prefix, the setters store extras, a request code and callbacks, and start()
 * builds the handler through buildInterceptor and opens it from a context or from a fragment's
 * activity. openUri resumes a route from a URI and prepared extras without using a builder.
 */
package com.renrafen.mall.baselib.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.activityresult.ActivityResultCallback;
import com.lzh.nonview.router.interceptors.UriInterceptor;
import com.lzh.nonview.router.route.BrowserRoute;
import com.lzh.nonview.router.route.IActivityRoute;
import com.lzh.nonview.router.route.IBaseRoute;
import com.lzh.nonview.router.route.IRoute;
import com.lzh.nonview.router.route.RouteCallback;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.bundle.BaseActivityResultCallback;
import com.lzh.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;
import java.util.Set;

public final class AmberRouteBuilder {

    private Bundle params;
    private int requestCode;
    private int flags;
    private int enterAnim;
    private int exitAnim;
    private ArrayList<UriInterceptor> interceptors;
    private ActivityResultCallback callback;
    private RouteCallback navigationCallback;
    private String url;

    private AmberRouteBuilder() {
        params = new Bundle();
        // -1 marks an unset request code and unset animations. Animations are applied only when
        // both enterAnim and exitAnim are 0 or greater.
        requestCode = -1;
        enterAnim = -1;
        exitAnim = -1;
        interceptors = new ArrayList<>();
    }

    public static AmberRouteBuilder open(String url) {
        if (Config.debug) {
            Logger.debug("AmberRouter", "Open: " + url);
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("legacystore")) {
            url = "ambermall" + url.substring("legacystore".length());
        }
        AmberRouteBuilder request = new AmberRouteBuilder();
        request.url = url;
        return request;
    }

    public AmberRouteBuilder putExtras(Bundle bundle) {
        // Keys already in params are overwritten by the values in the passed bundle.
        params.putAll(bundle);
        return this;
    }

    /**
     * 设置对应的请求码
     *
     * @param requestCode 请求码
     * @return 自身
     */
    public AmberRouteBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AmberRouteBuilder setResultCallback(BaseActivityResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 设置路由监听器，传入 null 时保持原有监听器
     *
     * @param callback 要设置的监听器
     * @return 自身
     */
    public AmberRouteBuilder setNavigationCallback(RouteCallback callback) {
        if (callback != null) {
            this.navigationCallback = callback;
        }
        return this;
    }

    /**
     * 启动路由最终处理操作
     *
     * @param context 发起页面启动请求的上下文对象
     */
    public synchronized void start(Context context) {
        // buildInterceptor returns null for an empty URL, and in that case nothing is opened.
        IRoute interceptor = buildInterceptor();
        if (interceptor != null) {
            interceptor.open(context);
        }
    }

    /**
     * 启动路由最终处理操作
     *
     * @param fragment 发起页面启动请求的 Fragment
     */
    public synchronized void start(Fragment fragment) {
        IRoute interceptor = buildInterceptor();
        // From a fragment, only an IActivityRoute handler is started, using the fragment's
        // activity.
        if (interceptor instanceof IActivityRoute) {
            interceptor.open(fragment.getActivity());
        }
    }

    /**
     * 构造路由
     *
     * @return 返回对应的最终路由处理程序，url 为空时返回 null
     */
    private IRoute buildInterceptor() {
        // The navigation callback is set before the handler is obtained. Params and interceptors
        // go to every handler. Flags, result callback, animations and request code go only to
        // IActivityRoute.
        if (!TextUtils.isEmpty(url)) {
            // A URL without a scheme or a host is replaced by Uri.EMPTY before it reaches
            // Router.create.
            Router request = Router.create(rewriteUri(Uri.parse(url)));
            request.setCallback(navigationCallback);
            IBaseRoute handler = request.getRoute();
            handler.addExtras(params);
            if (!interceptors.isEmpty()) {
                for (UriInterceptor each : interceptors) {
                    if (each != null) {
                        handler.addInterceptor(each);
                    }
                }
            }
            if (handler instanceof IActivityRoute) {
                IActivityRoute interceptor = (IActivityRoute) handler;
                // Flags are added only when positive, so the default of 0 leaves intent flags
                // untouched.
                if (flags > 0) {
                    interceptor.addFlags(flags);
                }
                if (callback != null) {
                    interceptor.resultCallback(callback);
                }
                if (enterAnim >= 0 && exitAnim >= 0) {
                    interceptor.setAnim(enterAnim, exitAnim);
                }
                // The request code is always passed, and it is -1 unless setRequestCode was
                // called.
                interceptor.requestCode(requestCode);
            }
            return handler;
        }
        return null;
    }

    private Uri rewriteUri(Uri uri) {
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return Uri.EMPTY;
        }
        if (BrowserRoute.canOpenRouter(uri)) {
            Uri parse = Uri.parse("ambermall://page/web");
            Uri.Builder builder = parse.buildUpon();
            builder.appendQueryParameter("url", uri.toString());
            Set<String> names = uri.getQueryParameterNames();
            for (String key : names) {
                // For a repeated key, getQueryParameter returns only the first value, so each
                // copied key carries a single value.
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }
            uri = builder.build();
        }
        return uri;
    }

    public static void openUri(Context context, Uri uri, RouteBundleExtras extras) {
        // A null URI is ignored. The given extras are used as they are instead of the builder
        // options.
        if (uri != null) {
            Router request = Router.resume(uri, extras);
            request.open(context);
        }
    }
}
