// Stand-in for the unserved Router library: what a route carries besides its uri, kept when an
// interceptor resumes the route (extras bundle, interceptors, flags, request code, anim, callback).
package com.lzh.nonview.router.extras;

import android.os.Bundle;

import com.lzh.nonview.router.activityresult.ActivityResultCallback;
import com.lzh.nonview.router.interceptors.UriInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Accessors have no get/is prefix: the app stores this object with EasyBundle, which falls back to
 * JSON, and it must not walk into the callback.
 */
public final class RouteBundleExtras {

    private final Bundle extras = new Bundle();
    private final List<UriInterceptor> interceptors = new ArrayList<>();
    private int flags;
    private int requestCode = -1;
    private int inAnimation = -1;
    private int outAnimation = -1;
    private ActivityResultCallback resultCallback;

    /** The extras bundle; interceptors read and change it in place. */
    public Bundle b() {
        return extras;
    }

    /** Adds all the entries of the bundle to the extras. */
    public void addExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
    }

    public void addInterceptor(UriInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    public List<UriInterceptor> interceptors() {
        return interceptors;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public int flags() {
        return flags;
    }

    /** A negative code means none. */
    public void requestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int requestCode() {
        return requestCode;
    }

    public void anim(int in, int out) {
        inAnimation = in;
        outAnimation = out;
    }

    public int inAnimation() {
        return inAnimation;
    }

    public int outAnimation() {
        return outAnimation;
    }

    public void resultCallback(ActivityResultCallback callback) {
        resultCallback = callback;
    }

    public ActivityResultCallback resultCallback() {
        return resultCallback;
    }
}
