/*
 * Assigns SettingActivity's seven view fields from the inflated layout and clears them again in
 * unbind. Each lookup fails in the constructor if the id is missing or the view is not of the
 * declared type. No click listeners are set here; SettingActivity attaches its own in onCreate, so
 * unbind has none to remove.
 */
package com.renrafen.mall.usercenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.view.SetMenuItemLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // exit_login_btn is bound to this field, while SettingActivity also fetches the same view with
    // findViewById to attach its click listener.
    target.exitLoginBtn = Utils.findRequiredViewAsType(source, R.id.exit_login_btn, "field 'exitLoginBtn'", TextView.class);
    target.mUidView = Utils.findRequiredViewAsType(source, R.id.uid, "field 'mUidView'", TextView.class);
    target.mUserProfile = Utils.findRequiredViewAsType(source, R.id.setting_main_menu_user_profile, "field 'mUserProfile'", SetMenuItemLayout.class);
    target.mAddrManage = Utils.findRequiredViewAsType(source, R.id.setting_main_menu_addr_management, "field 'mAddrManage'", SetMenuItemLayout.class);
    target.mClearCache = Utils.findRequiredViewAsType(source, R.id.setting_main_menu_clear_cache, "field 'mClearCache'", SetMenuItemLayout.class);
    target.mAboutUs = Utils.findRequiredViewAsType(source, R.id.setting_main_menu_about_us, "field 'mAboutUs'", SetMenuItemLayout.class);
    // The developer row is always bound; whether it shows is decided later in
    // SettingActivity.onResume.
    target.mDeveloperOptions = Utils.findRequiredViewAsType(source, R.id.setting_main_menu_developers, "field 'mDeveloperOptions'", SetMenuItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exitLoginBtn = null;
    target.mUidView = null;
    target.mUserProfile = null;
    target.mAddrManage = null;
    target.mClearCache = null;
    target.mAboutUs = null;
    target.mDeveloperOptions = null;
  }
}
