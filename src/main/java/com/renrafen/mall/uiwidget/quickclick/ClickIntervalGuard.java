/*
 * Debounces clicks per instance: an allowed click records its time, and a later click 1 to 1999 ms
 * after that time is refused with a toast.
 */
package com.renrafen.mall.uiwidget.quickclick;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.uiwidget.R;

/**
 * Description:点击间隔时长控制工具
 * <p>
 */

public final class ClickIntervalGuard {

    //点击的有效间隔毫秒数
    private static final long MIN_CLICK_DELAY_TIME = 1999;

    private long lastClickTime = 0;

    //判断点击的距离时间是否有效
    public final boolean isClickAllowed() {
        boolean allowed = true;
        long currentTime = System.currentTimeMillis();
        // Refused clicks leave the timestamp alone, so the window counts from the last allowed
        // click. A gap of 0 or below passes and resets it.
        if (1 <= (currentTime - lastClickTime) && MIN_CLICK_DELAY_TIME >= currentTime - lastClickTime) {
            allowed = false;
            ToastUtils.showShortResource(R.string.be_submitting_dont_rush);
        } else {
            lastClickTime = currentTime;
            allowed = true;
        }
        return allowed;
    }
}
