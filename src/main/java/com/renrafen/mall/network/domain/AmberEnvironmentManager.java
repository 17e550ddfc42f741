/*
 * Keeps the app's chosen server environment, DEBUG or ONLINE, in a singleton and copies the
 * matching endpoint addresses into the static SdkConfig fields. switchEnvironment checks the
 * requested value and saves it under the "environment" preference, then calls applyEnvironment.
 * applyEnvironment reads that preference back, refreshes the domain-derived addresses through
 * UseNewDomain and overwrites SdkConfig. Because it reads only the preference, applyEnvironment
 * can also be called alone to restore the last saved choice. Each apply sets the in-memory
 * environment field and then notifies a non-null callback.
 */
package com.renrafen.mall.network.domain;

import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.jm.android.jumeisdk.SdkConfig;

public class AmberEnvironmentManager {

    private static final AmberEnvironmentManager INSTANCE = new AmberEnvironmentManager();

    /**
     * Notified with the raw stored preference value at the end of applyEnvironment; when null,
     * applying goes ahead without any notification.
     */
    private Callback callback;

    // Trade address as configured in SdkConfig before any environment is applied
    private static final String ONLINE_TRADE_URL = SdkConfig.tradeUrl;

    private AmberEnvironmentManager() {
    }

    public static AmberEnvironmentManager getInstance() {

        return INSTANCE;
    }

    /**
     * Defaults to ONLINE, so getEnvironment reports ONLINE until a switch or apply runs, whatever
     * the saved preference holds.
     */
    private AmberEnvironment environment = AmberEnvironment.ONLINE;

    public boolean switchEnvironment(int env) {
        // Only the numeric value of a known environment is accepted: 0 selects DEBUG and 1 selects
        // ONLINE. For example, switchEnvironment(0) stores 0, applyEnvironment reads 0 back and
        // writes the rd addresses into SdkConfig, and the call returns true.
        if (env == AmberEnvironment.DEBUG.value) {
            environment = AmberEnvironment.DEBUG;
        } else if (env == AmberEnvironment.ONLINE.value) {
            environment = AmberEnvironment.ONLINE;
        } else {
            // Unknown value: nothing is saved or applied
            return false;
        }

        //Save prefs
        PreferenceHelper.getInstance().putInt("environment", environment.value);

        //Apply changes in base core
        applyEnvironment();

        return true;
    }

    /**
     * Apply environment state from shared prefs
     */
    public void applyEnvironment() {
        // Falls back to ONLINE's value 1 when nothing was saved, so a first run starts on the
        // online addresses.
        int env = PreferenceHelper.getInstance().getInt("environment", AmberEnvironment.ONLINE.value);

        // Must run before the branch below, because it rebuilds the ucapi, psapi, cart base and
        // verify code variants that the branches then copy into the active fields. With no app
        // context it returns early, and the earlier variant values are copied instead.
        UseNewDomain.configureDomains(AppGlobals.getAppContext());

        // Only 0 selects DEBUG; any other stored number, not just 1, falls through to ONLINE.
        if (env == 0) {
            environment = AmberEnvironment.DEBUG;

            // Overwrites tradeUrl, whose value from before any switch survives only in
            // ONLINE_TRADE_URL.
            SdkConfig.tradeUrl = SdkConfig.tradeUrlRd;

            SdkConfig.apiUrl = SdkConfig.apiUrlRd;
            SdkConfig.mainUrl = SdkConfig.mainUrlRd;

            SdkConfig.mobileUrl = SdkConfig.mobileUrlRd;
            SdkConfig.userUrl = SdkConfig.userUrlRd;

            SdkConfig.productUrl = SdkConfig.productUrlRd;
            SdkConfig.searchUrl = "http://search.rd.mall.example/";
            SdkConfig.psapiUrl = SdkConfig.psapiUrlRd;

            SdkConfig.ucapiUrl = SdkConfig.ucapiUrlRd;
            SdkConfig.shareUrl = SdkConfig.shareUrlRd;
            SdkConfig.baseUrl = SdkConfig.baseUrlRd;

            SdkConfig.orderUrl = SdkConfig.orderUrlRd;
            SdkConfig.payUrl = SdkConfig.payUrlRd;

            SdkConfig.staticUrl = SdkConfig.staticUrlRd;
            SdkConfig.activityUrl = SdkConfig.activityUrlRd;
            SdkConfig.couponUrl = SdkConfig.couponUrlRd;
            SdkConfig.addressUrl = SdkConfig.addressUrlRd;
            SdkConfig.activityUrl = SdkConfig.activityUrlRd;

            SdkConfig.cartBaseUrl = SdkConfig.cartBaseUrlRd;
            SdkConfig.pushUrl = SdkConfig.pushUrlRd;
            SdkConfig.verifyCodeUrl = SdkConfig.verifyCodeUrlRd;

            // signMode also differs per environment: 0 here, 4 in the online branch.
            SdkConfig.signMode = 0;
            SdkConfig.logUrl = SdkConfig.logUrlRd;

            SdkConfig.statUrl = SdkConfig.statUrlRd;
            SdkConfig.imageUrl = SdkConfig.imageUrlRd;
            SdkConfig.cartBaseUrl = SdkConfig.cartBaseUrlRd;
            SdkConfig.pushUrl = SdkConfig.pushUrlRd;
            SdkConfig.verifyCodeUrl = SdkConfig.verifyCodeUrlRd;
            SdkConfig.memberUrl = SdkConfig.memberUrlRd;

            SdkConfig.webUrl = SdkConfig.webUrlRd;
        } else {
            environment = AmberEnvironment.ONLINE;

            // No online variant field is read for the trade address, so the snapshot taken at
            // class initialisation is restored instead.
            SdkConfig.tradeUrl = ONLINE_TRADE_URL;

            SdkConfig.apiUrl = SdkConfig.apiUrlOnline;
            SdkConfig.mobileUrl = SdkConfig.mobileUrlOnline;
            SdkConfig.userUrl = SdkConfig.userUrlOnline;
            SdkConfig.productUrl = SdkConfig.productUrlOnline;
            SdkConfig.searchUrl = "http://search.mall.example/";
            SdkConfig.baseUrl = SdkConfig.baseUrlOnline;
            SdkConfig.orderUrl = SdkConfig.orderUrlOnline;
            SdkConfig.payUrl = SdkConfig.payUrlOnline;
            SdkConfig.staticUrl = SdkConfig.staticUrlOnline;
            SdkConfig.activityUrl = SdkConfig.activityUrlOnline;
            SdkConfig.couponUrl = SdkConfig.couponUrlOnline;
            SdkConfig.addressUrl = SdkConfig.addressUrlOnline;
            SdkConfig.mainUrl = SdkConfig.mainUrlOnline;
            // psapi, ucapi, cart base and verify code take their Normal variants, rebuilt by
            // UseNewDomain, rather than an Online field.
            SdkConfig.psapiUrl = SdkConfig.psapiUrlNormal;
            SdkConfig.ucapiUrl = SdkConfig.ucapiUrlNormal;
            SdkConfig.shareUrl = SdkConfig.shareUrlOnline;
            SdkConfig.activityUrl = SdkConfig.activityUrlOnline;

            // reviewUrl is assigned only in this branch, so after switching to DEBUG it keeps its
            // last value.
            SdkConfig.reviewUrl = "http://reviews.mall.example/ajax/";

            SdkConfig.cartBaseUrl = SdkConfig.cartBaseUrlNormal;
            SdkConfig.pushUrl = SdkConfig.pushUrlOnline;
            SdkConfig.verifyCodeUrl = SdkConfig.verifyCodeUrlNormal;

            SdkConfig.signMode = 4;
            SdkConfig.logUrl = SdkConfig.logUrlOnline;

            SdkConfig.statUrl = SdkConfig.statUrlOnline;
            SdkConfig.imageUrl = SdkConfig.imageUrlOnline;
            SdkConfig.cartBaseUrl = SdkConfig.cartBaseUrlNormal;
            SdkConfig.pushUrl = SdkConfig.pushUrlOnline;
            SdkConfig.verifyCodeUrl = SdkConfig.verifyCodeUrlNormal;
            SdkConfig.memberUrl = SdkConfig.memberUrlOnline;

            SdkConfig.webUrl = SdkConfig.webUrlOnline;
        }

        // Listeners receive the stored int, not the enum: a stored 7 is reported as 7 even though
        // ONLINE was applied.
        if (callback != null) {
            callback.onEnvironmentChanged(env);
        }
    }

    public interface Callback {
        void onEnvironmentChanged(int env);
    }

    /**
     * Reflects the last apply or switch, not the stored preference if neither has run yet.
     */
    public AmberEnvironment getEnvironment() {
        return environment;
    }

    /**
     * value is what switchEnvironment accepts and what gets saved; label is used only by toString,
     * so DEBUG prints "rd - 0".
     */
    public enum AmberEnvironment {

        DEBUG("rd", 0),
        ONLINE("online", 1)

        ;

        public String label;
        public int value;

        AmberEnvironment(String label, int value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public String toString() {
            return label + " - " + value;
        }
    }
}
