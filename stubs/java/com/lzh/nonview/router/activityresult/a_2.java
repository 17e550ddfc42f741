// Stand-in for the unserved Router library: the activity result callback (obfuscated name a_2).
package com.lzh.nonview.router.activityresult;

import android.content.Intent;

public interface a_2 {

    /** The result of the activity the route opened for it. */
    void onActivityResult(int resultCode, Intent data);
}
