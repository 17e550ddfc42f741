package com.renrafen.mall.uiwidget.dimen;

import com.renrafen.mall.baselib.util.AppGlobals;

/**
 * Reads resources through the application context, for code that holds no Context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppGlobals.getAppContext().getString(resId);
    }
}
