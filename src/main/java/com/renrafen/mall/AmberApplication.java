/*
 * Sets up the app's modules and SDKs in two phases. attachBaseContext installs MultiDex, prepares
 * boot state when needed, registers each module listener with AppLifecycleManager and forwards the
 * attach event. onCreate then, unless BootHelper says to skip, sets global config, starts SDKs,
 * forwards the create event, schedules a tamper check on a background thread and initialises
 * dialogs and analytics. Both methods bracket their work with matching begin and end
 * instrumentation calls.
 */
package com.renrafen.mall;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.util.JSONImgUtil;
import com.renrafen.mall.addcart.AddCartApplication;
import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.baselib.analytics.AnalyticsManager;
import com.renrafen.mall.baselib.environment.EnvironmentConfig;
import com.renrafen.mall.baselib.lifecycle.AppLifecycleManager;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.baselib.util.ChannelReader;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.baselib.util.ProcessChecker;
import com.renrafen.mall.baselib.util.StatsInitializer;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.boot.BootHelper;
import com.renrafen.mall.buyflow.BuyFlowBizApplication;
import com.renrafen.mall.home.HomeApplication;
import com.renrafen.mall.home.callback.StartupManager;
import com.renrafen.mall.login.LoginApplication;
import com.renrafen.mall.networksdk.request.NetClient;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.renrafen.mall.share.ShareApplication;
import com.renrafen.mall.usercenter.UserCenterApplication;
import com.renrafen.mall.util.ActivityLifecycleMonitor;
import com.renrafen.mall.util.SecurityChecker;
import com.renrafen.mall.web.WebApplication;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AmberApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {

        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // MultiDex is installed after the base context is attached and before initModules touches
        // module classes, so classes in secondary dex files can load.
        MultiDex.install(base);
        initModules(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();

        // The end call must also run on this early return so that each begin call is paired with
        // an end call.
        if (BootHelper.shouldSkipCreate(this)) {
            NBSAppInstrumentation.applicationCreateEndIns();
            return;
        }

        // Globals and Config, including the screen width used by JSONImgUtil, are set before the
        // SDKs start and before the module listeners get the create event.
        AppGlobals.init(this);
        initConfig();
        StartupManager.checkFirstStart(this);
        initSdks();
        // The listeners receiving this event were registered by initModules during
        // attachBaseContext.
        AppLifecycleManager.getInstance().dispatchCreate();
        // The tamper check runs on its own looper thread, so onCreate does not wait for it.
        HandlerThread worker = new HandlerThread("AmberApplicationWorker");
        worker.start();
        new Handler(worker.getLooper()).post(this::exitIfInvalid);

        // 检查失败时按主进程处理
        boolean mainProcess;
        try {
            mainProcess = ProcessChecker.isMainProcess();
        } catch (Exception e) {
            e.printStackTrace();
            mainProcess = true;
        }
        if (mainProcess) {
            // The activity monitor is registered only in the main process, or when the process
            // check threw.
            registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
        }

        DialogUtils.init();
        // Analytics runs in debug mode only when the current environment type is DEBUG.
        AnalyticsManager.init(this, EnvironmentConfig.getInstance().getEnvironment() == EnvironmentConfig.EnvironmentType.DEBUG);

        NBSAppInstrumentation.applicationCreateEndIns();
    }

    private void exitIfInvalid() {
        // On a tampered install a message is shown and the process ends with status 0.
        if (SecurityChecker.isTampered(this)) {
            ToastUtils.showShort(getString(R.string.hack_the_system));
            System.exit(0);
        }
    }

    private void initConfig() {
        Config.debug = false;
        Config.partnerCode = getChannel(this);
        Config.version = "1.034";

        // Debug mode ends up as the stored BackdoorDebuggable preference, which is false when
        // unset.
        if (!Config.debug) {
            boolean debuggable = PreferenceHelper.getInstance().getBoolean("BackdoorDebuggable", false);
            Config.debug = debuggable;
        } else {
            PreferenceHelper.getInstance().putBoolean("BackdoorDebuggable", true);
        }

        // Passes the device width so that image-URL selection compares keys against the real
        // screen width.
        JSONImgUtil.SCREEN_WIDTH_IN_PX = DensityUtils.getScreenWidth();
    }

    private void initSdks() {
        NetClient.init(this);
        EnvironmentConfig.getInstance().applyEnvironment();
        StatsInitializer.reportBaseInfo();
    }

    public void initModules(Context base) {
        // Boot preparation runs only when it is neither skipped nor already done.
        if (!BootHelper.isPrepareSkipped() && !BootHelper.isPrepared(base)) {
            BootHelper.prepare(base);
        }

        //手动注册
        AppLifecycleManager.getInstance().setApplication(this);
        AppLifecycleManager.getInstance().registerListener(new HomeApplication());
        AppLifecycleManager.getInstance().registerListener(new BuyFlowBizApplication());
        AppLifecycleManager.getInstance().registerListener(new LoginApplication());
        AppLifecycleManager.getInstance().registerListener(new AddCartApplication());
        AppLifecycleManager.getInstance().registerListener(new UserCenterApplication());
        AppLifecycleManager.getInstance().registerListener(new ShareApplication());
        AppLifecycleManager.getInstance().registerListener(new WebApplication());

        // Runs only after every listener above is registered, so each one receives the attach
        // event.
        AppLifecycleManager.getInstance().dispatchAttachBaseContext(base);
    }

    private String getChannel(Context context) {
        String channel = ChannelReader.getChannel(context);
        // A null or empty channel falls back to C_000.
        if (TextUtils.isEmpty(channel)) {
            channel = "C_000";
        }
        return channel;
    }

}
