package com.renrafen.mall.sensors;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

/**
 * Description:
 * 可以为神策追踪提供页面信息的
 */
public interface TrackableScreen extends ScreenAutoTracker {

    /**
     * 返回页面名称
     *
     * @return 页面名称
     */
    String getPageName();

    /**
     * 返回页面的 context
     *
     * @return the context of the page
     */
    Context getContext();
}
