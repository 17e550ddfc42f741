/*
 * Keeps the stored session in step with login and logout. Both paths write four account fields
 * into the settings store under the HTTPHEAD key. They then broadcast the new state, refresh stats
 * user info and notify analytics. Logout first finishes every page through the Navigator pipe,
 * then clears the stored fields by writing empty strings.
 */
package com.renrafen.mall.login.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.analytics.AnalyticsManager;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.baselib.util.StatsInitializer;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.protocol.receiver.LoginStatusReceiver;
import com.renrafen.mall.route.Navigator;

import java.net.URLEncoder;

/**
 * 登录管理器, 负责storage数据的更新
 */

public final class LoginSessionManager {

    /**
     * An eagerly created singleton shared by all callers.
     */
    public final static LoginSessionManager instance = new LoginSessionManager();

    private LoginSessionManager(){}

    /**
     * 存储登陆数据
     */
    private void saveAccountInfo(LoginResultBean.AccountInfo accountInfo){

        // With a null accountInfo, all four keys are overwritten with empty strings rather than
        // removed; that is how logout clears the session.
        try {
            SettingsStore store = new SettingsStore(AppGlobals.getAppContext());
            store.setKey(SettingsUris.SettingKey.HTTPHEAD);
            // Only the account is URL-encoded as UTF-8; uid, tk and nickname are stored raw. The
            // encode call declares a checked exception, which the catch below rethrows.
            store.putString("account", accountInfo == null ? "" : URLEncoder.encode(accountInfo.getAccount(), "utf-8"));
            store.putString("uid", accountInfo == null ? "" : accountInfo.getUid());
            store.putString("tk", accountInfo == null ? "" : accountInfo.getTk());
            store.putString("nickname", accountInfo == null ? "" : accountInfo.getNick_name());
        } catch (Throwable uee) {
            // sneakyThrow always throws, so this throw is never reached; it only tells the
            // compiler the method ends here.
            throw sneakyThrow(uee);
        }
    }

    /**
     * 登出
     */
    public void logout(){

        //关闭所有页面
        PipeRegistry.obtain(Navigator.class).finishAll();

        //清空登陆数据
        saveAccountInfo(null);

        //通知登出事件
        sendLoginStatus(false);

        //更新bireporter中数据
        StatsInitializer.reportUserInfo();

        // Analytics is told of the logout only after storage is cleared and listeners have been
        // notified.
        AnalyticsManager.onLogout();

    }

    /**
     * 登陆操作
     */
    public void login(LoginResultBean.AccountInfo accountInfo){

        //存储登陆数据
        saveAccountInfo(accountInfo);

        //通知登录事件
        sendLoginStatus(true);

        //更新bireporter中数据
        StatsInitializer.reportUserInfo();

        // Runs after the new account fields are stored and the login broadcast is sent.
        AnalyticsManager.identifyLoggedInUser();

    }

    /**
     * 通知登录状态
     */
    private void sendLoginStatus(boolean isLogin){
        // The same intent is sent twice: once system-wide, delivered only to receivers holding the
        // named permission, and once through the in-process LocalBroadcastManager.
        Intent intent = LoginStatusReceiver.createIntent(isLogin,null);
        AppGlobals.getAppContext().sendBroadcast(intent, "com.renrafen.mall.broadcast_sign_permission");
        LocalBroadcastManager.getInstance(AppGlobals.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 原样重新抛出异常, 不做包装
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked or unchecked exception
        // escapes unwrapped; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
