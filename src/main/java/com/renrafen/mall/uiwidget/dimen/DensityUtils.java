package com.renrafen.mall.uiwidget.dimen;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to px conversion and screen size. The system display metrics are used, so no Context is
 * needed and the methods also work in static initialisers.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 gives 8px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The product banner is a square as wide as the screen.
     */
    public static int getBannerSize() {
        return getScreenWidth();
    }
}
