package com.renrafen.mall.baselib.bundle;

import com.lzh.compiler.parceler.ActivityResultCallback;

/**
 * Joins the Parceler result callback with the router's activityresult.ActivityResultCallback, as
 * setResultCallback requires. Subclasses implement onActivityResult(resultCode, data).
 */
public abstract class BaseActivityResultCallback implements ActivityResultCallback,
        com.lzh.nonview.router.activityresult.ActivityResultCallback {
}
