// Stand-in for the unserved Router library: the activity rule (obfuscated name b_2).
package com.lzh.nonview.router.module;

import android.app.Activity;

public class b_2 extends d<b_2, com.lzh.nonview.router.launcher.b_2> {
    public b_2(Class<? extends Activity> activity) {
        super(activity);
    }
}
