/*
 * Connects PayMethodItemView's annotated fields to the views in its inflated layout and routes
 * taps on the row container to its onClick. The constructor finds each child by id, and the
 * description strings name the field for the error raised when a view is missing or has the wrong
 * type. unbind releases the fields and the click listener, and it can succeed only once.
 */
package com.renrafen.mall.buyflow.views.payprocess;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PayMethodItemView_ViewBinding implements Unbinder {
  private PayMethodItemView target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View clickView;

  @UiThread
  public PayMethodItemView_ViewBinding(final PayMethodItemView target, View source) {
    this.target = target;

    View clicksView = Utils.findRequiredView(source, R.id.payment_item_vg, "field 'mPayItemVg' and method 'onClick'");
    target.mPayItemVg = Utils.castView(clicksView, R.id.payment_item_vg, "field 'mPayItemVg'", ViewGroup.class);
    clickView = clicksView;
    // The debouncing listener ignores rapid repeat taps, and the instrumentation enter and exit
    // calls wrap the call to onClick.
    clicksView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPayLeftIv = Utils.findRequiredViewAsType(source, R.id.payment_icon, "field 'mPayLeftIv'", ImageView.class);
    target.mPayNameTv = Utils.findRequiredViewAsType(source, R.id.payment_name, "field 'mPayNameTv'", TextView.class);
    target.mPayDesTv = Utils.findRequiredViewAsType(source, R.id.payment_description, "field 'mPayDesTv'", TextView.class);
    target.mPayRightIv = Utils.findRequiredViewAsType(source, R.id.payment_img_icon, "field 'mPayRightIv'", ImageView.class);
    target.mPayCb = Utils.findRequiredViewAsType(source, R.id.payment_cod_btn, "field 'mPayCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodItemView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of working on fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayItemVg = null;
    target.mPayLeftIv = null;
    target.mPayNameTv = null;
    target.mPayDesTv = null;
    target.mPayRightIv = null;
    target.mPayCb = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
