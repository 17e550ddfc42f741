/*
 * Wires the six child views of a SetMenuItemLayout by looking up each id in the given source view
 * and casting it. The lookup fails, naming the quoted field, if a view is missing or has another
 * type. unbind later clears all six fields.
 */
package com.renrafen.mall.usercenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public class SetMenuItemLayout_ViewBinding implements Unbinder {
  private SetMenuItemLayout mTarget;

  @UiThread
  public SetMenuItemLayout_ViewBinding(SetMenuItemLayout target, View source) {
    this.mTarget = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.set_item_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.set_item_tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.set_item_switch, "field 'mSwitch'", Switch.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.set_item_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mImgRedPoint = Utils.findRequiredViewAsType(source, R.id.set_item_img_red_point, "field 'mImgRedPoint'", ImageView.class);
    target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.set_item_img_arrow, "field 'mImgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMenuItemLayout target = mTarget;
    // A second unbind call throws, because mTarget is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    // Nulling the fields drops the row's references to its child views, which must not be used
    // afterwards.
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mSwitch = null;
    target.mSeekBar = null;
    target.mImgRedPoint = null;
    target.mImgArrow = null;
  }
}
