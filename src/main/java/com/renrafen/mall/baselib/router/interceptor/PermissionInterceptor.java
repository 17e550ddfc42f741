/*
 * Router interceptor that makes a route wait for runtime permissions before it opens.
 * shouldIntercept picks a permission list from the URI's path and stores it, with an
 * is_can_denied_pass flag, through extras.b(); onIntercepted requests those permissions and, on
 * success, re-opens the same URI with has_pass_permission set. That re-entry finds the flag in
 * shouldIntercept, clears it and lets the route through, so each attempt asks only once.
 */
package com.renrafen.mall.baselib.router.interceptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.permission.PermissionRequester;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.yanzhenjie.permission.Permission;

import java.util.List;

import com.lzh.nonview.router.interceptors.UriInterceptor;

public class PermissionInterceptor implements UriInterceptor {
    @Override
    public boolean shouldIntercept(Uri uri, RouteBundleExtras extras, Context context) {
        String uriStr = uri.toString();
        if (TextUtils.isEmpty(uriStr)) {
            return false;
        }

        // 权限已通过后再次路由时直接放行
        boolean hasPassPermission = extras.b().getBoolean("has_pass_permission");
        // The three keys are removed on every pass, so values left from an earlier attempt never
        // reach the next decision.
        extras.b().remove("has_pass_permission");
        extras.b().remove("permission_list");
        extras.b().remove("is_can_denied_pass");
        if (hasPassPermission) {
            return false;
        }

        int questionMarkIndex = uriStr.indexOf("?");
        if (questionMarkIndex != -1) {
            uriStr = uriStr.substring(0, questionMarkIndex);
        }

        String[] permissionList = null;
        switch (uriStr) {
            case "ambermall://page/open_image_browser":
            case "ambermall://page/social_img_look_big_activity":
            case "ambermall://page/select_picture_activity":
                permissionList = Permission.Group.STORAGE;
                break;
            case "ambermall://page/multi_img_picker":
            case "ambermall://page/qr-code":
                permissionList = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};
                break;
            case "ambermall://page/img_picker":
                permissionList = new String[] {"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                break;
            // Any other non-empty URI, including routes that need no device access, still asks for
            // both storage permissions.
            default:
                permissionList = new String[] {"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"};
                break;
        }

        extras.b().putStringArray("permission_list", permissionList);
        extras.b().putBoolean("is_can_denied_pass", false);
        return true;
    }

    @Override
    public void onIntercepted(final Uri uri, final RouteBundleExtras extras, final Context context) {
        String[] permissionList = extras.b().getStringArray("permission_list");
        // An empty or missing list skips the request and re-opens the route already marked as
        // passed.
        if (permissionList == null || permissionList.length == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("has_pass_permission", true);
            extras.addExtras(bundle);
            AmberRouteBuilder.openUri(context, uri, extras);
            return;
        }

        // Re-opening with the same extras object is what carries has_pass_permission back into
        // shouldIntercept.
        PermissionRequester.request(
                context,
                permissionList,
                new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantedId) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("has_pass_permission", true);
                        extras.addExtras(bundle);
                        AmberRouteBuilder.openUri(context, uri, extras);
                    }
                },
                new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> deniedId) {
                        // shouldIntercept stores false for this key on every path that returns
                        // true, so after a denial the route is not re-opened.
                        boolean isPass = extras.b().getBoolean("is_can_denied_pass", false);
                        if (isPass) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("has_pass_permission", true);
                            extras.addExtras(bundle);
                            AmberRouteBuilder.openUri(context, uri, extras);
                        }
                    }
                }
        );
    }
}
