/*
 * Binds the footer view's fields to children of its inflated layout and routes the two payment
 * buttons to its click method. The constructor looks up each required view by id. For both buttons
 * it also installs a debounced listener that forwards to target.click, with instrumentation enter
 * and exit calls around it. The button views are kept in their own fields so that unbind can
 * detach those listeners after setting the target's fields to null.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PayCenterShopBottomView_ViewBinding implements Unbinder {
  private PayCenterShopBottomView target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View redpaketUseBtnView;

  private View pcoUseBtnView;

  @UiThread
  public PayCenterShopBottomView_ViewBinding(final PayCenterShopBottomView target, View source) {
    this.target = target;

    View view;
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tv_order_total'", TextView.class);
    target.info_layout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'info_layout'", LinearLayout.class);
    target.cashcoupon_layout = Utils.findRequiredViewAsType(source, R.id.cashcoupon_layout, "field 'cashcoupon_layout'", RelativeLayout.class);
    target.pco_cash_label = Utils.findRequiredViewAsType(source, R.id.pco_cash_label, "field 'pco_cash_label'", TextView.class);
    // One lookup serves both the field and the click method; castView then checks the type before
    // the field is assigned.
    view = Utils.findRequiredView(source, R.id.pco_useBtn, "field 'pco_use_btn' and method 'click'");
    target.pco_use_btn = Utils.castView(view, R.id.pco_useBtn, "field 'pco_use_btn'", TextView.class);
    pcoUseBtnView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.redpaket_layout = Utils.findRequiredViewAsType(source, R.id.redpaket_layout, "field 'redpaket_layout'", RelativeLayout.class);
    target.red_label = Utils.findRequiredViewAsType(source, R.id.red_paket_label, "field 'red_label'", TextView.class);
    // Same lookup-and-listener pattern as the coupon button, for the red envelope button.
    view = Utils.findRequiredView(source, R.id.use_redpaket_btn, "field 'redpaket_use_btn' and method 'click'");
    target.redpaket_use_btn = Utils.castView(view, R.id.use_redpaket_btn, "field 'redpaket_use_btn'", TextView.class);
    redpaketUseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.click(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Kept as a plain View, so no type check applies.
    target.total_amount_layout = Utils.findRequiredView(source, R.id.total_amount_layout, "field 'total_amount_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCenterShopBottomView target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_amount = null;
    target.tv_order_total = null;
    target.info_layout = null;
    target.cashcoupon_layout = null;
    target.pco_cash_label = null;
    target.pco_use_btn = null;
    target.redpaket_layout = null;
    target.red_label = null;
    target.redpaket_use_btn = null;
    target.total_amount_layout = null;

    // Detaching the listeners stops later taps from calling click on a view whose fields are now
    // null.
    pcoUseBtnView.setOnClickListener(null);
    pcoUseBtnView = null;
    redpaketUseBtnView.setOnClickListener(null);
    redpaketUseBtnView = null;
  }
}
