// Stand-in for the unserved Router library: a route that opens an activity (obfuscated name g).
package com.lzh.nonview.router.route;

public interface g extends h {
    /** Adds Intent flags. */
    g b(int flags);

    /** Gets the result of the opened activity; needs an Activity context. */
    g a(com.lzh.nonview.router.activityresult.a_2 callback);

    /** The transition applied after starting from an Activity. */
    g a(int enterAnim, int exitAnim);

    /** Starts for result with the code when it is not negative and the context is an Activity. */
    g a(int requestCode);
}
