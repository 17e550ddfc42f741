package com.renrafen.mall.baselib.analytics2;

import android.content.Context;

/**
 * Source of one analytics value; subclasses decide whether the value is cached.
 */
public interface InfoSource {
    /**
     * Provides the value for the given context.
     */
    String provide(Context context);
}
