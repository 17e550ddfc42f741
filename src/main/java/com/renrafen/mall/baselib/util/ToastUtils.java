package com.renrafen.mall.baselib.util;

import android.text.TextUtils;

import com.renrafen.mall.baselib.R;
import com.haoge.easyandroid.easy.c_2;

public class ToastUtils {

    /**
     * Both toasts use the same layout and content view. The long one differs only by the a(1) call
     * on its builder.
     */
    private static c_2 shortToast = c_2.a(R.layout.jumei_uc_toast, R.id.content)
            .a();
    private static c_2 longToast;

    static {
        c_2.a_2 builder = c_2.a(R.layout.jumei_uc_toast, R.id.content);
        builder.a(1);
        longToast = builder.a();
    }

    /**
     * Null or empty text shows nothing.
     */
    public static void showLong(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        longToast.a(text.toString());
    }

    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        shortToast.a(text.toString());
    }

    /**
     * The resource id is passed straight through, with no empty check.
     */
    public static void showShortResource(int text) {
        shortToast.a(text);
    }


}
