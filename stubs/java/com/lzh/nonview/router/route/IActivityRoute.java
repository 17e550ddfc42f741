// Stand-in for the unserved Router library: a route that opens an activity.
package com.lzh.nonview.router.route;

import com.lzh.nonview.router.activityresult.ActivityResultCallback;

public interface IActivityRoute extends IBaseRoute {
    /** Adds Intent flags. */
    IActivityRoute addFlags(int flags);

    /** Gets the result of the opened activity; needs an Activity context. */
    IActivityRoute resultCallback(ActivityResultCallback callback);

    /** The transition applied after starting from an Activity. */
    IActivityRoute setAnim(int enterAnim, int exitAnim);

    /** Starts for result with the code when it is not negative and the context is an Activity. */
    IActivityRoute requestCode(int requestCode);
}
