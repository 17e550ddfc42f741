/*
 * Receives AppsFlyer attribution callbacks and, when the data marks a first launch and carries an
 * af_dp value, opens that value through the app router. Both data callbacks share one check; the
 * failure callbacks do nothing.
 */
package com.renrafen.mall.baselib.analytics;

import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * AppsFlyer 监听事件
 *
 * <p>
 *     实现了AppsFlyer的接口，对拿到的数据进行处理，首次启动时拉起应用深层链。
 * </p>
 */
public final class AppsFlyerListener implements AppsFlyerConversionListener {

    private final void handleFirstLaunchDeepLink(Map<String, String> conversionData) {
        String isFirstLaunch = (conversionData != null) ? conversionData.get("is_first_launch") : null;
        if (isFirstLaunch != null && Boolean.parseBoolean(isFirstLaunch) && conversionData != null && conversionData.containsKey("af_dp")) {

            Logger.debug("AppsFlyer", "af_dp: " + conversionData.get("af_dp"));

            AmberRouteBuilder.open(conversionData.get("af_dp"))
                    .start(AppGlobals.getAppContext());
        }
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {
        Logger.debug("AppsFlyer", "onAppOpenAttribution");
        // 对数据进行分析处理
        handleFirstLaunchDeepLink(conversionData);
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        Logger.debug("AppsFlyer", "onInstallConversionDataLoaded");
        // 对数据进行分析处理
        handleFirstLaunchDeepLink(conversionData);
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
    }
}
