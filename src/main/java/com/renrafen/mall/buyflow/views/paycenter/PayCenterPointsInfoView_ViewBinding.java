/*
 * Fills the four annotated fields of PayCenterPointsInfoView from child views of source, looked up
 * by id. Each lookup is required and throws when the id is missing or the view has the wrong type.
 * No click listeners are attached here, because the view sets its own in bindPoints. unbind clears
 * the fields and throws if called a second time.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.SwitchButton;

public class PayCenterPointsInfoView_ViewBinding implements Unbinder {
  private PayCenterPointsInfoView target;

  @UiThread
  public PayCenterPointsInfoView_ViewBinding(PayCenterPointsInfoView target, View source) {
    this.target = target;

    target.mUseDesc = Utils.findRequiredViewAsType(source, R.id.fanli_use_desc, "field 'mUseDesc'", TextView.class);
    // Declared as a plain View, so no type check or cast is applied.
    target.mIvRule = Utils.findRequiredView(source, R.id.fanli_help, "field 'mIvRule'");
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.fanli_use, "field 'mIvSwitch'", SwitchButton.class);
    target.mPointDesc = Utils.findRequiredViewAsType(source, R.id.fanli_point_desc, "field 'mPointDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCenterPointsInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseDesc = null;
    target.mIvRule = null;
    target.mIvSwitch = null;
    target.mPointDesc = null;
  }
}
