// Stand-in for the unserved Router library: the activity result callback.
package com.lzh.nonview.router.activityresult;

import android.content.Intent;

public interface ActivityResultCallback {

    /** The result of the activity the route opened for it. */
    void onActivityResult(int resultCode, Intent data);
}
