package com.jm.android.jumeisdk;

import com.renrafen.mall.network.domain.AmberEnvironmentManager;

/**
 * Process-wide values of the JM request stack: first-open state, the request source, and the
 * service addresses that AmberEnvironmentManager and UseNewDomain switch between.
 */
public class SdkConfig {

    /**
     * Upper bound in ms of the random delay ApiBuilder.setRandomDelay draws.
     */
    public static final long MAX_RANDOM_DELAY = 2000;

    /**
     * A base url that contains this marker is sent without unique_device_id.
     */
    public static final String NO_DEVICE_ID_URL = "no_device_id";

    public static boolean firstInstall = false;
    public static String appFirstInstall = "0";
    public static String isFirstOpen = "0";
    public static String source = "";

    /**
     * Off-line server: 0 rd, 1 st.
     */
    public static int serverEnvironment = 0;
    /**
     * 0 in the rd environment, 4 online.
     */
    public static int signMode = 4;

    public static boolean isOnlineEnvironment() {
        return AmberEnvironmentManager.getInstance().getEnvironment()
                == AmberEnvironmentManager.AmberEnvironment.ONLINE;
    }

    public static String apiUrl, apiUrlRd, apiUrlOnline;
    public static String mainUrl, mainUrlRd, mainUrlOnline;
    public static String mobileUrl, mobileUrlRd, mobileUrlOnline;
    public static String userUrl, userUrlRd, userUrlOnline;
    public static String productUrl, productUrlRd, productUrlOnline;
    public static String baseUrl, baseUrlRd, baseUrlOnline;
    public static String orderUrl, orderUrlRd, orderUrlOnline;
    public static String payUrl, payUrlRd, payUrlOnline;
    public static String staticUrl, staticUrlRd, staticUrlOnline;
    public static String activityUrl, activityUrlRd, activityUrlOnline;
    public static String couponUrl, couponUrlRd, couponUrlOnline;
    public static String addressUrl, addressUrlRd, addressUrlOnline;
    public static String shareUrl, shareUrlRd, shareUrlOnline;
    public static String pushUrl, pushUrlRd, pushUrlOnline;
    public static String logUrl, logUrlRd, logUrlOnline;
    public static String statUrl, statUrlRd, statUrlOnline;
    public static String imageUrl, imageUrlRd, imageUrlOnline;
    public static String memberUrl, memberUrlRd, memberUrlOnline;
    public static String webUrl, webUrlRd, webUrlOnline;
    public static String tradeUrl, tradeUrlRd;
    public static String searchUrl, reviewUrl;
    public static String psapiUrl, psapiUrlRd, psapiUrlSt, psapiUrlSit, psapiUrlNormal;
    public static String ucapiUrl, ucapiUrlRd, ucapiUrlSt, ucapiUrlSit, ucapiUrlNormal;
    public static String cartBaseUrl, cartBaseUrlRd, cartBaseUrlSit, cartBaseUrlPub, cartBaseUrlNormal;
    public static String verifyCodeUrl, verifyCodeUrlRd, verifyCodeUrlSit, verifyCodeUrlPub, verifyCodeUrlNormal;
    public static String messageBoxUrlRd, messageBoxUrlSit, messageBoxUrlPub, messageBoxUrlNormal;
}
