// Stand-in for the unserved Router library: the route of an activity rule.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.net.Uri;

import com.lzh.nonview.router.extras.RouteBundleExtras;
import com.lzh.nonview.router.module.d;

public class ActivityRoute extends BaseRoute implements g {

    public ActivityRoute(Uri uri, RouteBundleExtras extras, k callback, d<?, ?> rule) {
        super(uri, extras, callback, rule);
    }

    @Override
    public g b(int flags) {
        extras.addFlags(flags);
        return this;
    }

    @Override
    public g a(com.lzh.nonview.router.activityresult.a_2 callback) {
        extras.resultCallback(callback);
        return this;
    }

    @Override
    public g a(int enterAnim, int exitAnim) {
        extras.anim(enterAnim, exitAnim);
        return this;
    }

    @Override
    public g a(int requestCode) {
        extras.requestCode(requestCode);
        return this;
    }

    @Override
    protected void open(Context context) {
        new com.lzh.nonview.router.launcher.b_2().launch(context, rule.target(), uri, params(), extras);
    }
}
