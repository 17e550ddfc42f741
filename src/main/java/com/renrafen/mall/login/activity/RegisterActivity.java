/*
 * Runs the phone-number sign-up screen. It binds the layout views and enables the send-code and
 * sign-up buttons only while the typed phone, password and code pass LoginInputValidator.
 * Registration, social login and activity results go to RegisterPresenter, and code sending goes
 * to ImageVerifyHelper. Results come back through the LoginFullView callbacks, which re-check the
 * buttons, run the once-a-second resend countdown on tvSendCaptcha, or close the screen with
 * RESULT_OK. onCreate must inflate and bind the views before setupViews attaches the watchers, and
 * onDestroy drops any countdown step still queued.
 */
package com.renrafen.mall.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.login.R;
import com.renrafen.mall.login.R2;
import com.renrafen.mall.login.bean.LoginConfigBean;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.login.bean.SendVerifyCodeBean;
import com.renrafen.mall.login.presenter.ImageVerifyHelper;
import com.renrafen.mall.login.presenter.RegisterPresenter;
import com.renrafen.mall.login.util.LoginInputValidator;
import com.renrafen.mall.login.view.LoginFullView;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public final class RegisterActivity extends BaseActivity<RegisterPresenter> implements LoginFullView {

    /**
     * Built with this activity when the field is initialized, so it exists before onCreate; both
     * sending a code and retrying after a send error go through it.
     */
    private final ImageVerifyHelper verifyCodeSender = new ImageVerifyHelper(this);

    @BindView(R2.id.bt_sign_up)
    public View registerBtn;

    @BindView(R2.id.ll_facebook)
    public View facebookView;

    @BindView(R2.id.ll_google)
    public View googleView;

    @BindView(R2.id.et_mobile)
    public EditText etPhoneNumber;
    @BindView(R2.id.et_captcha)
    public EditText etCaptcha;
    @BindView(R2.id.et_password)
    public EditText etPassword;

    @BindView(R2.id.tv_log_in)
    public View tvLoginView;

    @BindView(R2.id.iv_mobile_clear)
    public ImageView ivClearMobile;
    @BindView(R2.id.tv_captcha)
    public TextView tvSendCaptcha;
    @BindView(R2.id.iv_show_password)
    public ImageView ivShowPassword;
    @BindView(R2.id.tv_license)
    public TextView tvAgreementLicense;
    @BindView(R2.id.license_select)
    public ImageView ivLicenseSelect;

    /**
     * Holds the current countdown step so a new countdown or onDestroy can remove the one already
     * queued on tvSendCaptcha.
     */
    private Runnable countDownRunnable;

    /**
     * Stays null until showLoginConfig receives the login config.
     */
    private String userRules;

    /**
     * Re-runs all three validators on the current text, so any field's watcher can call it. The
     * agreement checkbox is not part of this check; signUp tests it on click.
     */
    private void updateRegisterButton() {
        String phone = etPhoneNumber.getText().toString();
        String pwd = etPassword.getText().toString();
        String verifyCode = etCaptcha.getText().toString();

        registerBtn.setEnabled(LoginInputValidator.instance.validatePhoneNumber(phone)
                && LoginInputValidator.instance.validatePassword(pwd)
                && LoginInputValidator.instance.validateVerifyCode(verifyCode));
    }

    /**
     * Only the phone number matters for sending a code; the countdown may disable the button again
     * afterwards.
     */
    private void updateSendCaptchaButton() {
        String phone = etPhoneNumber.getText().toString();
        tvSendCaptcha.setEnabled(LoginInputValidator.instance.validatePhoneNumber(phone));
    }

    private void setupViews() {
        // Runs before the listeners are attached; the login config it loads sets userRules.
        presenter.initSocialLogin();

        ivShowPassword.setSelected(false);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the phone field has text; initProgressView
                // returns that same field.
                ivClearMobile.setVisibility(initProgressView().getText().length() == 0 ? View.GONE : View.VISIBLE);
                // Any edit to the number resets the label, so a countdown's "not received" text
                // does not carry over to a new number.
                tvSendCaptcha.setText(R.string.send);
                updateRegisterButton();
                updateSendCaptchaButton();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
        // Opens the agreement page through the router using the URL from the login config.
        tvAgreementLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AmberRouteBuilder.open(userRules).start(getContext());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Returns the phone EditText despite its name; the watcher and the countdown use it to reach
     * that field.
     */
    public EditText initProgressView() {
        return etPhoneNumber;
    }

    public ImageView getClearMobileView() {
        return ivClearMobile;
    }

    public TextView getSendCaptchaView() {
        return tvSendCaptcha;
    }

    /**
     * Hides the icon at once instead of waiting for the watcher, which would also hide it when the
     * text becomes empty.
     */
    @OnClick(R2.id.iv_mobile_clear)
    public void clearPhone$login_biz_release() {
        ivClearMobile.setVisibility(View.GONE);
        etPhoneNumber.setText(null);
    }

    /**
     * signUp disabled the button before calling the presenter, so a failure re-enables it if the
     * inputs still validate.
     */
    @Override
    public void onLoginFailed() {
        updateRegisterButton();
    }

    @OnClick(R2.id.ll_facebook)
    public void extLoginWithFacebook() {
        presenter.startFacebookLogin(this);
    }

    @OnClick(R2.id.ll_google)
    public void extLoginWithGoogle() {
        presenter.startGoogleSignIn(this);
    }

    /**
     * Finishing here keeps this screen off the back stack behind the login page.
     */
    @OnClick(R2.id.tv_log_in)
    public void logIn$login_biz_release() {
        AmberRouteBuilder.open("ambermall://page/login").start(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {
            // Only when the presenter did not handle the result: request 9001 returning OK closes
            // this screen with OK.
            if (resultCode == RESULT_OK && requestCode == 9001) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RegisterActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before
        // setupViews touches any bound field; otherwise those fields are null.
        setContentView(R.layout.lg_fragment_register);
        setTitle(R.string.lg_sign_up);
        ButterKnife.bind(this);
        setupViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Clears every message queued on the send button's handler, then removes the countdown step by
     * reference in case the view has no handler yet.
     */
    @Override
    protected void onDestroy() {
        if (tvSendCaptcha.getHandler() != null)
            tvSendCaptcha.getHandler().removeCallbacksAndMessages(null);
        tvSendCaptcha.removeCallbacks(countDownRunnable);
        presenter.unregisterFacebookCallback();
        super.onDestroy();
    }

    /**
     * Disables the button first so repeated taps can't send several requests; 1000 is the code
     * type that onCountdownTick and onSendCodeError also check for.
     */
    @OnClick(R2.id.tv_captcha)
    public void sendSMSVerifyCode$login_biz_release() {
        String phoneNumber = etPhoneNumber.getText().toString();
        tvSendCaptcha.setEnabled(false);
        verifyCodeSender.sendVerifyCode(1000, phoneNumber, "mobile_app_sign_up", null);
    }

    /**
     * A selected icon means the password is shown. A tap from selected switches back to masking,
     * and a tap from unselected reveals the text.
     */
    @OnClick(R2.id.iv_show_password)
    public void showPassword$login_biz_release() {
        boolean passwordVisible = ivShowPassword.isSelected();
        ivShowPassword.setSelected(!passwordVisible);
        etPassword.setTransformationMethod(passwordVisible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * The account is saved before the result is set, so the caller sees RESULT_OK only after
     * saving has been called.
     */
    @Override
    public void onLoginSuccess(String loginAccount, LoginResultBean.AccountInfo accountData) {
        presenter.saveLoginUser(loginAccount, accountData);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSendCodeSuccess(int aCodeType) {
        updateSendCaptchaButton();
    }

    /**
     * Locks both the send button and the phone field so the number can't change while a code is
     * pending.
     */
    @Override
    public void onCountdownStart(int aCodeType, SendVerifyCodeBean.CountTime countTime) {
        tvSendCaptcha.setEnabled(false);
        etPhoneNumber.setEnabled(false);
        // Removes any countdown already running so two steps never post against the same label.
        if (countDownRunnable != null) {
            tvSendCaptcha.removeCallbacks(countDownRunnable);
        }
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // The counter is decremented before it is shown, so a countTime of 60 first shows
                // 59, then 58 a second later, and so on.
                countTime.setCount_down_time(countTime.getCount_down_time() - 1);
                // At zero or below, both views unlock and the label reads "not received";
                // otherwise the step shows the new value and posts itself again in 1000 ms.
                if (countTime.getCount_down_time() <= 0) {
                    tvSendCaptcha.setEnabled(true);
                    initProgressView().setEnabled(true);
                    tvSendCaptcha.setText(R.string.not_received);
                } else {
                    tvSendCaptcha.setText(getString(R.string.count_down, countTime.getCount_down_time()));
                    tvSendCaptcha.postDelayed(this, 1000);
                }
            }
        };
        tvSendCaptcha.post(countDownRunnable);
    }

    /**
     * Only code type 1000 is retried. The call is the same as in the send handler, except that the
     * error message is passed as the last argument in place of null.
     */
    @Override
    public void onSendCodeError(int aCodeType, String message) {
        String phoneNumber = etPhoneNumber.getText().toString();
        if (aCodeType == 1000) {
            verifyCodeSender.sendVerifyCode(1000, phoneNumber, "mobile_app_sign_up", message);
        }
    }

    /**
     * Type 1000 re-checks the send button and type 1001 re-checks the sign-up button; any other
     * type changes nothing.
     */
    @Override
    public void onCountdownTick(int aCodeType) {
        if (aCodeType == 1000) {
            updateSendCaptchaButton();
        } else if (aCodeType == 1001) {
            updateRegisterButton();
        }
    }

    /**
     * Without the agreement ticked only a toast is shown. With it ticked, the inputs are validated
     * again, because the button's enabled state ignores the checkbox.
     */
    @OnClick(R2.id.bt_sign_up)
    public void signUp$login_biz_release() {
        if (ivLicenseSelect.isSelected()) {
            String phone = etPhoneNumber.getText().toString();
            String verifyCode = etCaptcha.getText().toString();
            String pwd = etPassword.getText().toString();
            if (LoginInputValidator.instance.validatePhoneNumber(phone)
                    && LoginInputValidator.instance.validatePassword(pwd)
                    && LoginInputValidator.instance.validateVerifyCode(verifyCode)) {
                // Disabled until onLoginFailed or onLoginSuccess responds, which blocks duplicate
                // registrations.
                registerBtn.setEnabled(false);
                presenter.register(phone, pwd, verifyCode);
            }
        } else {
            ToastUtils.showShortResource(R.string.agreed_user_agreement);
        }
    }

    /**
     * Flips the agreement state. signUp reads the checkbox state only when the button is clicked.
     */
    @OnClick(R2.id.license_select)
    public void toggleAgree$login_biz_release() {
        ivLicenseSelect.setSelected(!ivLicenseSelect.isSelected());
        updateRegisterButton();
    }

    @Override
    public void showLoginConfig(LoginConfigBean data) {
        userRules = data.getUser_rules();
    }

    /**
     * This method and the lifecycle methods below only wrap the superclass call with NBS tracing
     * calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RegisterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RegisterActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RegisterActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RegisterActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RegisterActivity.class.getName());
        super.onStop();
    }
}
