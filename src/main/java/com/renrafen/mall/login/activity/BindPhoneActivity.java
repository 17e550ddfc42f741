/*
 * Runs the screen where a user binds a phone number to their account, filling the header from the
 * bind info passed in and then taking a number and a verification code. Text watchers on the two
 * fields turn the send and submit buttons on and off through LoginInputValidator. A send click
 * goes to ImageVerifyHelper, and a submit click goes to the presenter's bindMobile with the bind
 * info. Results come back through the LoginPasswordView callbacks. A countdown runnable posted on
 * the "not received" text view locks the number field and send button until it reaches zero, and
 * the account-info callback logs the user in and finishes with RESULT_OK.
 */
package com.renrafen.mall.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.login.R;
import com.renrafen.mall.login.R2;
import com.renrafen.mall.login.bean.LoginResultBean;
import com.renrafen.mall.login.bean.SendVerifyCodeBean;
import com.renrafen.mall.login.presenter.BindMobilePresenter;
import com.renrafen.mall.login.presenter.ImageVerifyHelper;
import com.renrafen.mall.login.util.LoginInputValidator;
import com.renrafen.mall.login.util.LoginSessionManager;
import com.renrafen.mall.login.view.LoginPasswordView;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.bumptech.glide.Glide;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.annotation.Arg;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 绑定手机界面
 */
@NBSInstrumented
public final class BindPhoneActivity extends BaseActivity<BindMobilePresenter> implements LoginPasswordView {

    /**
     * Filled from the "bind_mobile" extra; onCreate closes the screen if it, its from value, its
     * data or its relate_info is missing.
     */
    @Arg("bind_mobile")
    private LoginResultBean.BindMobile mBindMobileInfo;

    @BindView(R2.id.bind_phone_civ_avatar)
    public ImageView mCivAvatar;

    @BindView(R2.id.bind_phone_tv_description)
    public TextView mTvDescription;

    @BindView(R2.id.bind_phone_tv_username)
    public TextView mTvUserName;

    @BindView(R2.id.bind_phone_edt_phone_number)
    public EditText mEdtPhoneNumber;

    @BindView(R2.id.bind_phone_edt_captcha)
    public EditText mEdtCaptcha;

    @BindView(R2.id.bind_phone_tv_captcha_not_received)
    public TextView mTvCaptchaNotReceived;

    @BindView(R2.id.bind_phone_btn_send_captcha)
    public Button mBtnSendCaptcha;

    @BindView(R2.id.bind_phone_btn_submit)
    public Button mBtnSubmitBind;

    /**
     * Built with this activity; both the send button and onSendCodeError request codes through it.
     */
    private final ImageVerifyHelper verifyCodePresenter = new ImageVerifyHelper(this);

    /**
     * Countdown currently posted on mTvCaptchaNotReceived, null until the first countdown; kept so
     * a new countdown or onDestroy can remove it.
     */
    private Runnable countDownRunnable;

    @Override
    public BindMobilePresenter createPresenter() {
        return new BindMobilePresenter(this);
    }

    /**
     * Called by BindPhoneActivityBundleInjector to fill the argument field.
     */
    public final void setBindMobileInfo(LoginResultBean.BindMobile mBindMobileInfo) {
        this.mBindMobileInfo = mBindMobileInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lg_activity_bind_phone);
        setTitle(R.string.title_bind_phone);
        ButterKnife.bind(this);
        Parceler.a(this, getIntent());
        // Later steps read getFrom() on every send and getData() for the header, so any missing
        // part ends the screen before the views are touched; the instrumentation end call still
        // runs on this early return.
        if (mBindMobileInfo == null || TextUtils.isEmpty(mBindMobileInfo.getFrom())
                || mBindMobileInfo.getData() == null
                || mBindMobileInfo.getRelate_info() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The avatar is requested at 50dp by 50dp, with the default portrait shown until it loads.
        Glide.with(this).load(mBindMobileInfo.getData().getAvatar())
                .placeholder(R.drawable.uc_mine_portrait_icon)
                .override(DensityUtils.dpToPx(50.0F), DensityUtils.dpToPx(50.0F))
                .into(mCivAvatar);
        mTvUserName.setText(mBindMobileInfo.getData().getTitle());
        mTvDescription.setText(mBindMobileInfo.getData().getDesc());

        // Both buttons start disabled and only the text watchers turn them on, so an empty form
        // can't be sent.
        mBtnSendCaptcha.setEnabled(false);
        mBtnSubmitBind.setEnabled(false);
        mEdtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while the full number is valid; submit is rechecked too,
                // since it depends on both fields.
                mBtnSendCaptcha.setEnabled(LoginInputValidator.instance.validatePhoneNumber(s.toString()));
                refreshSubmitButton();
            }
        });
        mEdtCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });
        mBtnSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Disabled at once so repeated taps don't send twice; onSendCodeSuccess,
                // onSendCodeError or the end of the countdown turns it back on. The first request
                // passes null as its last argument.
                mBtnSendCaptcha.setEnabled(false);
                verifyCodePresenter.sendVerifyCode(0,
                        mEdtPhoneNumber.getText().toString(),
                        mBindMobileInfo.getFrom(),
                        null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mBtnSubmitBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Stays disabled while the bind runs; onBindMobileFailed re-evaluates it from the
                // field contents.
                mBtnSubmitBind.setEnabled(false);
                presenter.bindMobile(
                        mEdtPhoneNumber.getText().toString(),
                        mEdtCaptcha.getText().toString(),
                        mBindMobileInfo
                );
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // getHandler() is null when the view is detached, hence the check; all pending messages
        // are cleared and the countdown removed so no tick touches views after destroy.
        if (mTvCaptchaNotReceived.getHandler() != null) {
            mTvCaptchaNotReceived.getHandler().removeCallbacksAndMessages(null);
        }
        mTvCaptchaNotReceived.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    @Override
    public void onBindMobileFailed() {
        refreshSubmitButton();
    }

    @Override
    public void onSendCodeSuccess(int index) {
        mBtnSendCaptcha.setEnabled(true);
    }

    @Override
    public void onSendCodeError(int index, String error) {
        // An empty error re-enables send, while a non-empty one keeps it off because a follow-up
        // request goes out at once.
        mBtnSendCaptcha.setEnabled(TextUtils.isEmpty(error));
        // A non-empty result is passed on with a new send request
        if (!TextUtils.isEmpty(error)) {
            verifyCodePresenter.sendVerifyCode(0,
                    mEdtPhoneNumber.getText().toString(),
                    mBindMobileInfo.getFrom(),
                    error);

        }
    }

    @Override
    public void onCountdownStart(int index, SendVerifyCodeBean.CountTime countTime) {
        // While counting down, the number can't be edited and no new code can be requested.
        mTvCaptchaNotReceived.setVisibility(View.VISIBLE);
        mBtnSendCaptcha.setEnabled(false);
        mEdtPhoneNumber.setEnabled(false);
        // Removes the previous countdown so two runnables never tick the same text view.
        if (countDownRunnable != null) {
            mTvCaptchaNotReceived.removeCallbacks(countDownRunnable);
        }
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run decrements first, so with a count of 3 the first run shows 2, a second
                // later 1, and a second after that reaches 0 and unlocks. A count already at 0 or
                // below unlocks on the first run. The passed countTime object is changed in place.
                countTime.setCount_down_time(countTime.getCount_down_time() - 1);
                if (countTime.getCount_down_time() <= 0) {
                    mBtnSendCaptcha.setEnabled(true);
                    mEdtPhoneNumber.setEnabled(true);
                    mTvCaptchaNotReceived.setVisibility(View.GONE);
                } else {
                    mTvCaptchaNotReceived.setText(
                            getString(R.string.count_down, countTime.getCount_down_time())
                    );
                    mTvCaptchaNotReceived.postDelayed(this, 1000);
                }
            }
        };
        // Posted rather than run directly, so the first tick runs from the view's message queue.
        mTvCaptchaNotReceived.post(countDownRunnable);
    }

    @Override
    public void onCountdownTick(int index) {
        // A tick only re-enables the send button, the same as a successful send.
        onSendCodeSuccess(index);
    }

    private void refreshSubmitButton() {
        String strCaptcha = mEdtCaptcha.getText().toString().trim();
        String strPhoneNumber = mEdtPhoneNumber.getText().toString().trim();
        // Submit needs both a valid code and a valid number, both checked on trimmed text.
        mBtnSubmitBind.setEnabled(LoginInputValidator.instance.validateVerifyCode(strCaptcha)
                && LoginInputValidator.instance.validatePhoneNumber(strPhoneNumber));
    }

    @Override
    public void onAccountInfo(LoginResultBean.AccountInfo extraData) {
        // The login is recorded before the result is set and the screen closes.
        LoginSessionManager.instance.login(extraData);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * This and the lifecycle overrides below only wrap the super call with instrumentation hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindPhoneActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindPhoneActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindPhoneActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindPhoneActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stop reports to the state monitor before calling super, and has no end hook.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindPhoneActivity.class.getName());
        super.onStop();
    }
}
