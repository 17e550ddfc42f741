package com.renrafen.mall.baselib.util;

import android.text.TextUtils;

import com.renrafen.mall.baselib.R;
import com.haoge.easyandroid.easy.EasyToast;

public class ToastUtils {

    /**
     * Both toasts use the same layout and content view. The long one differs only by the
     * setDuration(1) call on its builder.
     */
    private static EasyToast shortToast = EasyToast.newBuilder(R.layout.jumei_uc_toast, R.id.content)
            .build();
    private static EasyToast longToast;

    static {
        EasyToast.Builder builder = EasyToast.newBuilder(R.layout.jumei_uc_toast, R.id.content);
        builder.setDuration(1);
        longToast = builder.build();
    }

    /**
     * Null or empty text shows nothing.
     */
    public static void showLong(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        longToast.show(text.toString());
    }

    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        shortToast.show(text.toString());
    }

    /**
     * The resource id is passed straight through, with no empty check.
     */
    public static void showShortResource(int text) {
        shortToast.show(text);
    }


}
