/*
 * Contract for a page that a presenter drives: two action callbacks and access to its Context.
 */
package com.renrafen.mall.mvp;

import android.content.Context;

public interface PageHost {

    void onConfirm();

    void onDismiss2();

    Context getContext();
}
