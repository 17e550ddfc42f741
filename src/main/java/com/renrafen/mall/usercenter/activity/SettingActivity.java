/*
 * Builds the settings screen: menu rows for the profile, addresses, cache clearing, about and a
 * developer page, plus a logout button and a uid line that depend on login state. onCreate wires
 * each row to a route, a page opener or the CacheClearPresenter. onResume reads the
 * "BackdoorDebuggable" preference to show or hide the developer row and refreshes the
 * login-dependent views through initProgressView. Logout also refreshes those views right away,
 * and any dialog shown through DialogUtils is dismissed in both onStop and onDestroy.
 */
package com.renrafen.mall.usercenter.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.scheme.LoginUriBuilder;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.presenter.CacheClearPresenter;
import com.renrafen.mall.usercenter.view.SetMenuItemLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;

/**
 * 设置Activity
 */
@NBSInstrumented
public class SettingActivity extends BaseActivity<CacheClearPresenter> {

    @BindView(R2.id.exit_login_btn)
    TextView exitLoginBtn;
    @BindView(R2.id.uid)
    TextView mUidView;

    @BindView(R2.id.setting_main_menu_user_profile)
    SetMenuItemLayout mUserProfile;
    @BindView(R2.id.setting_main_menu_addr_management)
    SetMenuItemLayout mAddrManage;
    @BindView(R2.id.setting_main_menu_clear_cache)
    SetMenuItemLayout mClearCache;
    @BindView(R2.id.setting_main_menu_about_us)
    SetMenuItemLayout mAboutUs;
    @BindView(R2.id.setting_main_menu_developers)
    SetMenuItemLayout mDeveloperOptions;

    private void initProgressView() {
        // When logged out the text becomes null, which clears any earlier uid. Example: uid 42
        // shows "Uid: 42".
        String uidView = (UserSession.isLoggedIn(getContext())) ? "Uid: " + UserSession.getUid(getContext()) : null;
        mUidView.setText(uidView);

        // The logout button is only visible while a session exists; otherwise it is removed from
        // layout.
        exitLoginBtn.setVisibility((UserSession.isLoggedIn(getContext())) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(SettingActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_setting_main_layout);
        ButterKnife.bind(this);
        setTitle(R.string.uc_setting_title);

        mUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The profile route is wrapped by LoginUriBuilder.withNeedLogin before opening.
                AmberRouteBuilder.open(LoginUriBuilder.withNeedLogin("ambermall://page/userinfo")).start(getContext());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mAddrManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Address management opens through the TargetRouter obtained from PipeRegistry,
                // with page type UC and null for both remaining arguments.
                PipeRegistry.obtain(TargetRouter.class).openPage(SettingActivity.this, TargetRouter.PageType.UC, null, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The folder is "amber" at the root of external storage, and its absolute path is
                // handed to clearCacheAsync.
                File file = new File(Environment.getExternalStorageDirectory().getPath(), "amber");
                presenter.clearCacheAsync(file.getAbsolutePath());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AmberRouteBuilder.open("ambermall://page/about").start(getContext());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mDeveloperOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AmberRouteBuilder.open("ambermall://page/developer_options").start(getContext());
                // This screen finishes right after starting the developer page, so going back from
                // that page does not return here.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This is the same id as exitLoginBtn, looked up again with findViewById to attach the
        // listener.
        findViewById(R.id.exit_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //调用退出登录
                presenter.logout();
                // Refreshed right after logout so the uid line and the button follow the session
                // state without waiting for onResume.
                initProgressView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here after super and also in onStop.
        DialogUtils.dismissDialog(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SettingActivity.class.getName());
        super.onResume();
        // Read on every resume, so a flag turned on elsewhere (HelpActivity stores it after ten
        // taps) shows the row as soon as this screen comes back.
        boolean debugMode = PreferenceHelper.getInstance().getBoolean("BackdoorDebuggable", false);
        mDeveloperOptions.setVisibility(debugMode ? View.VISIBLE : View.GONE);
        // Also refreshed here because login state can change while this screen is in the
        // background.
        initProgressView();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SettingActivity.class.getName());
        super.onStop();
        DialogUtils.dismissDialog(this);
    }

    @Override
    public CacheClearPresenter createPresenter() {
        return new CacheClearPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,SettingActivity.class.getName());
		return super.onKeyDown(keyCode, event);
    }


	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(SettingActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(SettingActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
}
