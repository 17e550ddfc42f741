/*
 * Binds the password-login layout's views to a LoginWithPasswordFragment and routes clicks on five
 * of them to its handler methods, and unbind undoes both. The constructor looks up each id in
 * source, where Utils throws if a required view is missing or has the wrong type, and assigns the
 * view to the fragment's field. It keeps each clickable view in a private field and attaches a
 * debouncing listener that wraps the handler call in instrumentation enter and exit calls. unbind
 * may run at most once, after construction.
 */
package com.renrafen.mall.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.login.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class LoginWithPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a second call.
   */
  private LoginWithPasswordFragment target;

  /**
   * Each clickable view is kept here, as in the four fields below, only so unbind can detach its
   * listener.
   */
  private View viewClearAccount;

  private View viewTogglePassword;

  private View viewLogin;

  private View viewUsePhone;

  private View viewForget;

  @UiThread
  public LoginWithPasswordFragment_ViewBinding(final LoginWithPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_account_clear, "field 'ivClearAccount' and method 'clearPhone'");
    target.ivClearAccount = Utils.castView(view, R.id.iv_account_clear, "field 'ivClearAccount'", ImageView.class);
    viewClearAccount = view;
    // The anonymous listener captures target, so the view holds the fragment until unbind clears
    // the listener; debouncing drops a repeat click that arrives before the previous one is
    // re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.clearPhone();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password, "field 'ivPassword' and method 'showPassword'");
    target.ivPassword = Utils.castView(view, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    viewTogglePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.showPassword();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The login button is stored as a plain View, so no cast check is made.
    view = Utils.findRequiredView(source, R.id.bt_account_login, "field 'mBtnLogin' and method 'loginClicked'");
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
    view = Utils.findRequiredView(source, R.id.tv_use_phone, "field 'mUsePhoneView' and method 'usePhone'");
    target.mUsePhoneView = view;
    viewUsePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.usePhone();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mForgetView' and method 'forgetPasswordClicked'");
    target.mForgetView = view;
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.forgetPasswordClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithPasswordFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.ivClearAccount = null;
    target.password = null;
    target.ivPassword = null;
    target.mBtnLogin = null;
    target.mUsePhoneView = null;
    target.mForgetView = null;

    // Detaching the listeners releases the fragment reference that each anonymous listener
    // captured.
    viewClearAccount.setOnClickListener(null);
    viewClearAccount = null;
    viewTogglePassword.setOnClickListener(null);
    viewTogglePassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewUsePhone.setOnClickListener(null);
    viewUsePhone = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
