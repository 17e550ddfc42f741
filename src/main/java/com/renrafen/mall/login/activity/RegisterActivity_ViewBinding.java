/*
 * Connects RegisterActivity's fields and click handlers to its layout views. The constructor finds
 * each required view in source, stores it in the target's field, and for the eight clickable views
 * also keeps the view locally and attaches a debounced listener. That listener wraps the target's
 * handler method in NBS click-enter and click-exit calls. unbind undoes all of this once: it nulls
 * the twelve target fields and removes the eight listeners. A second call throws, because target
 * is already null.
 */
package com.renrafen.mall.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.login.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Clickable views kept here so unbind can detach their listeners after the target's fields are
   * nulled.
   */
  private View viewMobileClear;

  private View viewCaptcha;

  private View viewShowPassword;

  private View viewLicenseSelect;

  private View viewSignUp;

  private View viewFacebook;

  private View viewGoogle;

  private View viewLogIn;

  /**
   * Must run on the UI thread. source is the view tree to search, normally the activity's
   * decorated content.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming 'etPhoneNumber' if the id is missing or the view is not an
    // EditText.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etPhoneNumber'", EditText.class);
    // Finds the view untyped first, because it is needed both as a typed field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_mobile_clear, "field 'ivClearMobile' and method 'clearPhone$login_biz_release'");
    target.ivClearMobile = Utils.castView(view, R.id.iv_mobile_clear, "field 'ivClearMobile'", ImageView.class);
    viewMobileClear = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap can't run clearPhone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.clearPhone$login_biz_release();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tvSendCaptcha' and method 'sendSMSVerifyCode$login_biz_release'");
    target.tvSendCaptcha = Utils.castView(view, R.id.tv_captcha, "field 'tvSendCaptcha'", TextView.class);
    viewCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.sendSMSVerifyCode$login_biz_release();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'showPassword$login_biz_release'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    viewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.showPassword$login_biz_release();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.license_select, "field 'ivLicenseSelect' and method 'toggleAgree$login_biz_release'");
    target.ivLicenseSelect = Utils.castView(view, R.id.license_select, "field 'ivLicenseSelect'", ImageView.class);
    viewLicenseSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toggleAgree$login_biz_release();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvAgreementLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvAgreementLicense'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sign_up, "field 'registerBtn' and method 'signUp$login_biz_release'");
    // registerBtn is declared as a plain View, so no cast step is needed.
    target.registerBtn = view;
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.signUp$login_biz_release();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'facebookView' and method 'extLoginWithFacebook'");
    target.facebookView = view;
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.extLoginWithFacebook();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google, "field 'googleView' and method 'extLoginWithGoogle'");
    target.googleView = view;
    viewGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.extLoginWithGoogle();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_in, "field 'tvLoginView' and method 'logIn$login_biz_release'");
    target.tvLoginView = view;
    viewLogIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.logIn$login_biz_release();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Clears the references in the target before the listeners, so the activity no longer holds
   * detached views.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The check makes a second call fail loudly rather than hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.ivClearMobile = null;
    target.tvSendCaptcha = null;
    target.etCaptcha = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.ivLicenseSelect = null;
    target.tvAgreementLicense = null;
    target.registerBtn = null;
    target.facebookView = null;
    target.googleView = null;
    target.tvLoginView = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    viewMobileClear.setOnClickListener(null);
    viewMobileClear = null;
    viewCaptcha.setOnClickListener(null);
    viewCaptcha = null;
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
    viewLicenseSelect.setOnClickListener(null);
    viewLicenseSelect = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewGoogle.setOnClickListener(null);
    viewGoogle = null;
    viewLogIn.setOnClickListener(null);
    viewLogIn = null;
  }
}
