/*
 * Binds the verify-code login layout's views to a LoginWithVerifyCodeFragment: two EditText fields
 * from et_mobile and et_captcha, plus four clickable views whose clicks call clearPhone,
 * onSendCaptchaClicked, loginClicked and usePassword. Each lookup throws through Utils if the id
 * is missing or the view has the wrong type. The listeners are debouncing and wrap the handler in
 * instrumentation enter and exit calls. unbind clears the fragment's fields and detaches every
 * listener, and it throws if called a second time.
 */
package com.renrafen.mall.login.fragment;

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

public final class LoginWithVerifyCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, which is how a repeated unbind is caught.
   */
  private LoginWithVerifyCodeFragment target;

  private View viewClearMobile;

  /**
   * The same view is also bound to mTvSendCaptcha as a TextView; this copy exists only so unbind
   * can remove its listener.
   */
  private View viewSendCaptcha;

  private View viewLogin;

  private View viewUsePassword;

  @UiThread
  public LoginWithVerifyCodeFragment_ViewBinding(final LoginWithVerifyCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEdtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mobile_clear, "field 'ivClearMobile' and method 'clearPhone'");
    target.ivClearMobile = Utils.castView(view, R.id.iv_mobile_clear, "field 'ivClearMobile'", ImageView.class);
    viewClearMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.clearPhone();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'mTvSendCaptcha' and method 'onSendCaptchaClicked'");
    target.mTvSendCaptcha = Utils.castView(view, R.id.tv_captcha, "field 'mTvSendCaptcha'", TextView.class);
    viewSendCaptcha = view;
    // Debouncing ignores a second tap that comes before the listener re-enables, so a quick double
    // tap calls onSendCaptchaClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSendCaptchaClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mEdtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEdtCaptcha'", EditText.class);
    // Stored as a plain View, without a cast check.
    view = Utils.findRequiredView(source, R.id.bt_phone_login, "field 'mBtnLogin' and method 'loginClicked'");
    target.mBtnLogin = view;
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.loginClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_account, "field 'mUsePassword' and method 'usePassword'");
    target.mUsePassword = view;
    viewUsePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.usePassword();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithVerifyCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this is nulled before the fields are cleared, a failure below still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mEdtPhoneNumber = null;
    target.ivClearMobile = null;
    target.mTvSendCaptcha = null;
    target.mEdtCaptcha = null;
    target.mBtnLogin = null;
    target.mUsePassword = null;

    // Removing the listeners drops the anonymous classes that captured the fragment.
    viewClearMobile.setOnClickListener(null);
    viewClearMobile = null;
    viewSendCaptcha.setOnClickListener(null);
    viewSendCaptcha = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewUsePassword.setOnClickListener(null);
    viewUsePassword = null;
  }
}
