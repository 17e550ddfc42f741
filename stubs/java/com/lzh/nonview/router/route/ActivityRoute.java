// Stand-in for the unserved Router library: the route of an activity rule.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.activityresult.ActivityResultCallback;
import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.launcher.ActivityLauncher;
import com.lzh.nonview.router.module.RouteRule;

public class ActivityRoute extends BaseRoute implements IActivityRoute {

    public ActivityRoute(Uri uri, RouteBundleExtras extras, RouteCallback callback, RouteRule<?, ?> rule) {
        super(uri, extras, callback, rule);
    }

    @Override
    public IActivityRoute addFlags(int flags) {
        extras.addFlags(flags);
        return this;
    }

    @Override
    public IActivityRoute resultCallback(ActivityResultCallback callback) {
        extras.resultCallback(callback);
        return this;
    }

    @Override
    public IActivityRoute setAnim(int enterAnim, int exitAnim) {
        extras.anim(enterAnim, exitAnim);
        return this;
    }

    @Override
    public IActivityRoute requestCode(int requestCode) {
        extras.requestCode(requestCode);
        return this;
    }

    @Override
    protected void realOpen(Context context) {
        new ActivityLauncher().launch(context, rule.target(), uri, params(), extras);
    }
}
