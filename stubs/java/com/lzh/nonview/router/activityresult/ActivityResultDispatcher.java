// Stand-in for the unserved Router library: hands an activity's results to the callbacks that
// routes opened from it registered.
package com.lzh.nonview.router.activityresult;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import java.util.Map;
import java.util.WeakHashMap;

public final class ActivityResultDispatcher {

    private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();
    /** Codes picked for routes that have a callback but no request code: 16 bits, as FragmentActivity requires. */
    private static final int FIRST_AUTO_CODE = 0xF000;

    private final Map<Activity, SparseArray<ActivityResultCallback>> pending = new WeakHashMap<>();
    private int nextCode = FIRST_AUTO_CODE;

    public static ActivityResultDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized int nextRequestCode() {
        int code = nextCode;
        nextCode = nextCode == 0xFFFF ? FIRST_AUTO_CODE : nextCode + 1;
        return code;
    }

    /** Remembers the callback for the result the activity will get for the request code. */
    public synchronized void bind(Activity activity, int requestCode, ActivityResultCallback callback) {
        SparseArray<ActivityResultCallback> callbacks = pending.get(activity);
        if (callbacks == null) {
            callbacks = new SparseArray<>();
            pending.put(activity, callbacks);
        }
        callbacks.put(requestCode, callback);
    }

    /** Calls, once, the callback bound to the activity and request code, if any. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback;
        synchronized (this) {
            SparseArray<ActivityResultCallback> callbacks = pending.get(activity);
            callback = callbacks == null ? null : callbacks.get(requestCode);
            if (callback == null) {
                return;
            }
            callbacks.remove(requestCode);
        }
        callback.onActivityResult(resultCode, data);
    }
}
