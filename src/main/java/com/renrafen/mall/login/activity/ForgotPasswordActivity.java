/*
 * Lets the user request a password reset for a phone number. Each edit of the phone field re-runs
 * LoginInputValidator.validatePhoneNumber, and the result enables or disables the retrieve button.
 * Clicking the button validates the text once more and, only if it passes, hands the number to the
 * presenter's requestPasswordReset. The lifecycle overrides wrap each super call with tracing
 * instrumentation calls and add no other behaviour.
 */
package com.renrafen.mall.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.login.R;
import com.renrafen.mall.login.R2;
import com.renrafen.mall.login.presenter.ForgotPasswordPresenter;
import com.renrafen.mall.login.util.LoginInputValidator;
import com.renrafen.mall.login.view.LoginBaseView;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public final class ForgotPasswordActivity extends BaseActivity<ForgotPasswordPresenter> implements LoginBaseView {

    /**
     * Filled by the generated view binding when ButterKnife.bind runs in onCreate, so it is null
     * before that call.
     */
    @BindView(R2.id.et_phone)
    public EditText userName;

    @BindView(R2.id.retrieve)
    public View retrieveBtn;

    /**
     * Returns the retrieve button, which is the view whose enabled state tracks the phone number's
     * validity.
     */
    public final View initProgressView() {
        return retrieveBtn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ForgotPasswordActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the fields up in
        // the content view.
        setContentView(R.layout.lg_activity_forgot_password);
        setTitle(R.string.forget_password);
        ButterKnife.bind(this);

        // Added after binding, since userName is still null before ButterKnife.bind.
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The retrieve button is only enabled for a valid phone number
                initProgressView().setEnabled(LoginInputValidator.validatePhoneNumber(s.toString()));
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public ForgotPasswordPresenter createPresenter() {
        return new ForgotPasswordPresenter(this);
    }

    /**
     * Called through the debouncing listener in ForgotPasswordActivity_ViewBinding, so rapid
     * repeated taps do not each fire a request.
     */
    @OnClick(R2.id.retrieve)
    public final void retrieveClicked$login_biz_release() {
        String phoneNumber = userName.getText().toString();
        // Checked again here so that an invalid number is never sent, whatever the button's
        // enabled state is.
        if (LoginInputValidator.validatePhoneNumber(phoneNumber)) {
            presenter.requestPasswordReset(phoneNumber);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ForgotPasswordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ForgotPasswordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ForgotPasswordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start before super and the end after it, so the traced span covers the whole
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(ForgotPasswordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ForgotPasswordActivity.class.getName());
        super.onStop();
    }
}
