/*
 * Connects the order-detail screen's view fields to views found under a given root view, and
 * releases them again. The constructor looks up each id in source and assigns the result to the
 * matching field on the activity; unbind sets those same fields back to null. A lookup throws if
 * the id is missing, or if the view is not of the requested class where one is given, so the
 * layout must contain every id used here. The binding keeps the activity until unbind, which may
 * run only once.
 */
package com.renrafen.mall.usercenter.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.view.order.OrderButtonView;

public final class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind clears it, which drops this reference and lets a
   * second unbind be detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Every lookup below names its field in the exception message, so a layout mismatch points
    // straight at the field that failed.
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'buttonContainer'", OrderButtonView.class);
    // findRequiredView returns a plain View with no class check, unlike the typed lookups around
    // it.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatusView'", TextView.class);
    target.orderDescLayout = Utils.findRequiredViewAsType(source, R.id.order_desc_layout, "field 'orderDescLayout'", LinearLayout.class);
    // The field is named for "track" but the id looked up is order_trace_layout; the layout must
    // use the id.
    target.orderTrackLayout = Utils.findRequiredViewAsType(source, R.id.order_trace_layout, "field 'orderTrackLayout'", ViewGroup.class);
    target.orderTrackIcon = Utils.findRequiredViewAsType(source, R.id.track_icon, "field 'orderTrackIcon'", ImageView.class);
    target.orderTraceStatus = Utils.findRequiredViewAsType(source, R.id.order_trace_status, "field 'orderTraceStatus'", TextView.class);
    target.orderTraceTime = Utils.findRequiredViewAsType(source, R.id.order_trace_time, "field 'orderTraceTime'", TextView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    // productContainer is bound to the product_layout id, not an id matching its field name.
    target.productContainer = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productContainer'", LinearLayout.class);
    target.productGroupLayout = Utils.findRequiredViewAsType(source, R.id.product_group_layout, "field 'productGroupLayout'", LinearLayout.class);
    target.productGroupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'productGroupIcon'", ImageView.class);
    target.productGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'productGroupName'", TextView.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amount_layout, "field 'amountLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Makes unbind single-use: a repeated call finds target already null and throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eighteen fields the constructor set, so no view stays reachable through the
    // activity after unbind.
    target.buttonContainer = null;
    target.rootLayout = null;
    target.orderStatusView = null;
    target.orderDescLayout = null;
    target.orderTrackLayout = null;
    target.orderTrackIcon = null;
    target.orderTraceStatus = null;
    target.orderTraceTime = null;
    target.divider1 = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressDetail = null;
    target.addressLayout = null;
    target.productContainer = null;
    target.productGroupLayout = null;
    target.productGroupIcon = null;
    target.productGroupName = null;
    target.amountLayout = null;
  }
}
