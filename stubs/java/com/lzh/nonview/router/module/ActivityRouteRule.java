// Stand-in for the unserved Router library: the activity rule.
package com.lzh.nonview.router.module;

import android.app.Activity;

import com.lzh.nonview.router.launcher.ActivityLauncher;

public class ActivityRouteRule extends RouteRule<ActivityRouteRule, ActivityLauncher> {
    public ActivityRouteRule(Class<? extends Activity> activity) {
        super(activity);
    }
}
