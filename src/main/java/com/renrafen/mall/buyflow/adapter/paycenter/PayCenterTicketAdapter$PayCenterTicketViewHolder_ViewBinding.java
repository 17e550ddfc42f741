/*
 * Wires each view field of a PayCenterTicketViewHolder to a view inside the inflated ticket row,
 * and clears those fields again on unbind. The constructor looks up every id in the given source
 * view and throws if any is missing or has the wrong type. unbind drops the holder reference and
 * then nulls each field, so it must come after construction and may run only once.
 */
package com.renrafen.mall.buyflow.adapter.paycenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflow.views.autofittextview.AutoFitTextView;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickTextView;

public class PayCenterTicketAdapter$PayCenterTicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  private PayCenterTicketAdapter.PayCenterTicketViewHolder target;

  @UiThread
  public PayCenterTicketAdapter$PayCenterTicketViewHolder_ViewBinding(
      PayCenterTicketAdapter.PayCenterTicketViewHolder target, View source) {
    this.target = target;

    // The field named source is bound to the view with id desc, and the holder later writes the
    // ticket's validityRange into it.
    target.source = Utils.findRequiredViewAsType(source, R.id.desc, "field 'source'", TextView.class);
    target.cardno = Utils.findRequiredViewAsType(source, R.id.cardno, "field 'cardno'", TextView.class);
    target.time_desc = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'time_desc'", TextView.class);
    // amount is fetched as an AutoFitTextView, so the row layout must declare that class at this
    // id or the lookup throws.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AutoFitTextView.class);
    target.validity_condition = Utils.findRequiredViewAsType(source, R.id.mini_order_amount, "field 'validity_condition'", TextView.class);
    target.use_time = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'use_time'", TextView.class);
    target.use_desc = Utils.findRequiredViewAsType(source, R.id.use_desc, "field 'use_desc'", TextView.class);
    target.container_desc = Utils.findRequiredViewAsType(source, R.id.container_coupon_desc, "field 'container_desc'", LinearLayout.class);
    target.use_bt = Utils.findRequiredViewAsType(source, R.id.ticket_choose, "field 'use_bt'", CheckBox.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.arrow_desc = Utils.findRequiredViewAsType(source, R.id.arrow_desc, "field 'arrow_desc'", TextView.class);
    target.arrow_layout = Utils.findRequiredViewAsType(source, R.id.arrow_layout, "field 'arrow_layout'", RelativeLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
    // The scan link must be an UnableQuickClickTextView at this id, matching the field's declared
    // type in the holder.
    target.tvScanAvailableProduct = Utils.findRequiredViewAsType(source, R.id.tv_scan_available_product, "field 'tvScanAvailableProduct'", UnableQuickClickTextView.class);
    target.layoutScanAvailableProduct = Utils.findRequiredViewAsType(source, R.id.layout_scan_available_product, "field 'layoutScanAvailableProduct'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCenterTicketAdapter.PayCenterTicketViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be released even while the holder object itself is
    // still referenced.
    target.source = null;
    target.cardno = null;
    target.time_desc = null;
    target.amount = null;
    target.validity_condition = null;
    target.use_time = null;
    target.use_desc = null;
    target.container_desc = null;
    target.use_bt = null;
    target.arrow = null;
    target.arrow_desc = null;
    target.arrow_layout = null;
    target.tvCondition = null;
    target.tvScanAvailableProduct = null;
    target.layoutScanAvailableProduct = null;
    target.tvNotice = null;
  }
}
