/*
 * Hosts the login page. It has two login forms, by password and by verify code, and buttons for
 * Facebook and Google login. onCreate binds the views, makes sure both form fragments exist, and
 * then either shows a form or starts a social login, depending on loginType. showLoginConfig
 * applies the server's config: it shows the enabled social logins and the register link, tracks
 * view events, and passes the config on to both forms. A successful login, whether reported
 * through onLoginSuccess or as a matching activity result, sets the result, continues any route
 * stored under "uri" and closes the page.
 */
package com.renrafen.mall.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.login.R;
import com.renrafen.mall.login.R2;
import com.renrafen.mall.login.bean.LoginConfigBean;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.login.fragment.LoginWithPasswordFragment;
import com.renrafen.mall.login.fragment.LoginWithVerifyCodeFragment;
import com.renrafen.mall.login.presenter.SocialLoginPresenter;
import com.renrafen.mall.login.view.LoginStateView;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.annotation.Arg;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public final class LoginActivity extends BaseActivity<SocialLoginPresenter<LoginStateView>> implements LoginStateView {

    /**
     * Filled from the intent's "type" extra by LoginActivityBundleInjector through setLoginType.
     * If no value is found it stays 0, which selects the verify-code form.
     */
    @Arg("type")
    private int loginType;

    @BindView(R2.id.ext_login_title)
    public View mExtLoginTitle;

    @BindView(R2.id.register_layout)
    public View mRegisterLayout;

    @BindView(R2.id.ll_facebook)
    public View mFacebookView;

    @BindView(R2.id.ll_google)
    public View mGoogleView;

    /**
     * Stays null until the presenter calls showLoginConfig.
     */
    private LoginConfigBean loginConfig;

    private LoginWithPasswordFragment passwordLoginFragment;

    private LoginWithVerifyCodeFragment verifyCodeLoginFragment;

    static {
        new Companion();
    }

    /**
     * Returns null if it is called before any config has arrived.
     */
    public final LoginConfigBean getLoginConfig() {
        return loginConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LoginActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_activity_login);
        ButterKnife.bind(this);
        setTitle(R.string.lg_log_in);

        Parceler.a(this, getIntent());

        // Request code 1000 lets onActivityResult recognise the register page's result and close
        // this page after a successful registration.
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AmberRouteBuilder builder = AmberRouteBuilder.open("ambermall://action/register");
                builder.setRequestCode(1000);
                builder.start(LoginActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AmberRouteBuilder builder = AmberRouteBuilder.open("ambermall://action/register");
                builder.setRequestCode(1000);
                builder.start(LoginActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Both forms are added once, with only the verify-code form visible. Switching then just
        // hides and shows them, so each form keeps its entered text.
        // Forms restored with saved state are reused instead of being added again.
        passwordLoginFragment = (LoginWithPasswordFragment) getSupportFragmentManager()
                .findFragmentByTag("lg_password_login");
        verifyCodeLoginFragment = (LoginWithVerifyCodeFragment) getSupportFragmentManager()
                .findFragmentByTag("lg_verify_code_login");
        // Creates only the forms the fragment manager does not already hold, and adds both in a
        // single transaction.
        if (passwordLoginFragment == null || verifyCodeLoginFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (passwordLoginFragment == null) {
                passwordLoginFragment = new LoginWithPasswordFragment();
                transaction.add(R.id.container, passwordLoginFragment, "lg_password_login")
                        .hide(passwordLoginFragment);
            }
            if (verifyCodeLoginFragment == null) {
                verifyCodeLoginFragment = new LoginWithVerifyCodeFragment();
                transaction.add(R.id.container, verifyCodeLoginFragment, "lg_verify_code_login")
                        .show(verifyCodeLoginFragment);
            }
            // Allows the commit even after the state has been saved. A form lost in that case is
            // found missing by tag on the next onCreate and is created again.
            transaction.commitAllowingStateLoss();
        }

        presenter.initSocialLogin();

        // 0 and 1 select a login form, 2 and 3 start Facebook or Google login directly
        switch (loginType) {
            case 0:
            case 1:
                switchLoginType(loginType);
                break;
            case 2:
                extLoginWithFacebook();
                break;
            case 3:
                extLoginWithGoogle();
                break;
            // Any other value shows the verify-code form, and switchLoginType also overwrites
            // loginType with 0. For example, 7 becomes 0.
            default:
                switchLoginType(0);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the presenter's Facebook callback does not
        // outlive the page.
        presenter.unregisterFacebookCallback();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "user_login";
    }

    @Override
    public SocialLoginPresenter<LoginStateView> createPresenter() {
        return new SocialLoginPresenter<>(this);
    }

    /**
     * The order matters: the user is saved, the caller receives RESULT_OK, any stopped route
     * continues, and only then does the page close.
     */
    @Override
    public void onLoginSuccess(String loginAccount, LoginResultBean.AccountInfo accountInfo) {
        presenter.saveLoginUser(loginAccount, accountInfo);
        setResult(RESULT_OK);
        resumeBlockedRoute();
        finish();
    }

    /**
     * LoginInterceptor opens this page with the route it stopped under "uri"; once logged in, that
     * route goes on.
     */
    private void resumeBlockedRoute() {
        // Null when the page was opened without a stored route, and in that case nothing more is
        // opened.
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            AmberRouteBuilder.openUri(this, uri, null);
        }
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void showLoginConfig(LoginConfigBean loginConfig) {
        // Kept for a form whose view is created after the config arrived.
        this.loginConfig = loginConfig;
        // Every entry with enable == 1 makes the social-login title visible, even when its type is
        // neither facebook nor google. For example, [facebook enabled, google with enable 0] shows
        // the Facebook button and the title, and tracks a single login_facebook event.
        final List<LoginConfigBean.ThirdLogin> thirdList = loginConfig.getThird_login();
        boolean extLoginVisible = false;
        if (null != thirdList) {
            for (LoginConfigBean.ThirdLogin login : thirdList) {
                if (null != login && login.getEnable() == 1) {
                    extLoginVisible = true;
                    AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forViewMaterial(getContext());
                    eventBuilder.putString("page_type", "user_login");
                    String materialId = null;
                    String type = login.getType();
                    if (type != null) {
                        switch (type) {
                            case "facebook":
                                // This only ever sets the buttons visible and never hides them, so
                                // a button that was shown earlier stays shown.
                                mFacebookView.setVisibility(View.VISIBLE);
                                materialId = "login_facebook";
                                break;
                            case "google":
                                mGoogleView.setVisibility(View.VISIBLE);
                                materialId = "login_google";
                                break;
                        }
                    }
                    // An unknown or null type leaves materialId null, so no event is tracked for
                    // that entry.
                    if (!TextUtils.isEmpty(materialId)) {
                        eventBuilder.putString("material_id", materialId);
                        eventBuilder.putString("material_name", materialId);
                        eventBuilder.track();
                    }
                }
            }
        }
        mExtLoginTitle.setVisibility(extLoginVisible ? View.VISIBLE : View.GONE);
        LoginConfigBean.LoginOptions loginOptions = loginConfig.getOptions();
        // When options are missing, the register layout keeps its current visibility.
        if (null != loginOptions) {
            mRegisterLayout.setVisibility(loginOptions.getSign_up() == 1 ? View.VISIBLE : View.GONE);
        }
        // The phone-login view event is tracked on every call, whatever the social-login entries
        // contain.
        AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forViewMaterial(getContext());
        eventBuilder.putString("page_type", "user_login");
        eventBuilder.putString("material_id", "login_phone");
        eventBuilder.putString("material_name", "login_phone");
        eventBuilder.track();
        // Relies on onCreate having already set both form fields. Otherwise these calls would
        // throw a NullPointerException.
        verifyCodeLoginFragment.showLoginConfig(loginConfig);
        passwordLoginFragment.showLoginConfig(loginConfig);
    }

    @OnClick(R2.id.ll_facebook)
    public final void extLoginWithFacebook() {
        // Bound to the Facebook button by LoginActivity_ViewBinding, and also called directly from
        // onCreate when loginType is 2.
        presenter.startFacebookLogin(this);
    }

    @OnClick(R2.id.ll_google)
    public final void extLoginWithGoogle() {
        presenter.startGoogleSignIn(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter is asked first. Only when it returns false are this page's own request
        // codes checked.
        super.onActivityResult(requestCode, resultCode, data);
        // Close the page once a started flow reports success
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {
            if (resultCode == RESULT_OK) {
                // 1000 is the register request started in onCreate. For example, a successful
                // registration returns RESULT_OK with code 1000, so any stopped route continues
                // and the page closes.
                if (requestCode == 1000 || requestCode == 9001) {
                    resumeBlockedRoute();
                    finish();
                }
            }
        }
    }

    /**
     * Only stores the value and does not switch the forms. onCreate reads the field afterwards in
     * its switch.
     */
    public final void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Only 0 and 1 change which form is shown. Any other value is stored, and an empty transaction
     * is committed.
     */
    public final void switchLoginType(int newLoginType) {
        loginType = newLoginType;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (loginType == 1) {
            transaction.hide(verifyCodeLoginFragment);
            // Showing the form only when it is not already visible avoids a redundant show on a
            // fragment that is already displayed.
            if (!passwordLoginFragment.isVisible()) {
                transaction.show(passwordLoginFragment);
            }
        } else if (loginType == 0) {
            transaction.hide(passwordLoginFragment);
            if (!verifyCodeLoginFragment.isVisible()) {
                transaction.show(verifyCodeLoginFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start before super and the end after it, so the traced span covers the whole
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(LoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LoginActivity.class.getName());
        super.onStop();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
