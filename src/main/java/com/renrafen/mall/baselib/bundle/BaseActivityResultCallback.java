package com.renrafen.mall.baselib.bundle;

import com.lzh.compiler.parceler.ActivityResultCallback;

/**
 * Joins the Parceler result callback with b.e.a.a.c.a_2, as setResultCallback requires.
 */
public abstract class BaseActivityResultCallback implements ActivityResultCallback,
        b.e.a.a.c.a_2 {
}
