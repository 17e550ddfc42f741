/*
 * Binds the widgets of UserHomeFragment. The constructor finds each required view in the inflated
 * layout and stores it in the fragment's public field. unbind clears those fields so the fragment
 * no longer holds the views.
 */
package com.renrafen.mall.usercenter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public final class UserHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private UserHomeFragment target;

  @UiThread
  public UserHomeFragment_ViewBinding(UserHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or the view has a different
    // type, so a layout that lacks a widget is caught as soon as the view is bound.
    target.mine_top_portrait_civ = Utils.findRequiredViewAsType(source, R.id.mine_top_portrait_civ, "field 'mine_top_portrait_civ'", ImageView.class);
    target.mine_top_register_login_tv = Utils.findRequiredViewAsType(source, R.id.mine_top_register_login_tv, "field 'mine_top_register_login_tv'", TextView.class);
    target.more_top_nick_name_tv = Utils.findRequiredViewAsType(source, R.id.more_top_nick_name_tv, "field 'more_top_nick_name_tv'", TextView.class);
    target.content_list = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'content_list'", LinearLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerView'", TextView.class);
    // mProgressView is stored as a plain View, so its lookup checks only that the view exists and
    // not its type.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    UserHomeFragment target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_top_portrait_civ = null;
    target.mine_top_register_login_tv = null;
    target.more_top_nick_name_tv = null;
    target.content_list = null;
    target.footerView = null;
    target.mProgressView = null;
  }
}
