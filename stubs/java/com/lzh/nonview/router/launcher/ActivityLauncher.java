// Stand-in for the unserved Router library: the activity launcher.
package com.lzh.nonview.router.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lzh.nonview.router.activityresult.ActivityResultCallback;
import com.lzh.nonview.router.activityresult.ActivityResultDispatcher;
import com.lzh.nonview.router.extras.RouteBundleExtras;

public class ActivityLauncher {

    /** The extra that holds the whole uri the activity was opened with, as a String. */
    public static final String RAW_URI_KEY = "_ROUTER_RAW_URI_KEY_";

    /**
     * Starts the activity with the params (query parameters, then extras) and the raw uri as
     * Intent extras, with the route's flags, request code, result callback and transition.
     */
    public void launch(Context context, Class<?> target, Uri uri, Bundle params, RouteBundleExtras extras) {
        Intent intent = new Intent(context, target);
        intent.putExtras(params);
        intent.putExtra(RAW_URI_KEY, uri.toString());
        intent.addFlags(extras.flags());
        int requestCode = extras.requestCode();
        ActivityResultCallback callback = extras.resultCallback();
        Activity activity = activityOf(context);
        if (activity != null && callback != null) {
            if (requestCode < 0) {
                requestCode = ActivityResultDispatcher.getInstance().nextRequestCode();
            }
            ActivityResultDispatcher.getInstance().bind(activity, requestCode, callback);
        }
        start(context, intent, requestCode);
        if (activity != null && extras.inAnimation() >= 0 && extras.outAnimation() >= 0) {
            activity.overridePendingTransition(extras.inAnimation(), extras.outAnimation());
        }
    }

    /**
     * From an Activity: startActivityForResult when the code is not negative, else startActivity.
     * From any other context the intent gets FLAG_ACTIVITY_NEW_TASK and no result.
     */
    public static void start(Context context, Intent intent, int requestCode) {
        Activity activity = activityOf(context);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
