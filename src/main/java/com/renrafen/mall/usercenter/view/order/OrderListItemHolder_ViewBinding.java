/*
 * Fills the five view fields of OrderListItemHolder from the row view by resource id, and clears
 * them again in unbind. Each lookup is required and is checked against the field's type.
 */
package com.renrafen.mall.usercenter.view.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public final class OrderListItemHolder_ViewBinding implements Unbinder {
  private OrderListItemHolder target;

  @UiThread
  public OrderListItemHolder_ViewBinding(OrderListItemHolder target, View source) {
    // The target is kept so that unbind can null the same holder's fields.
    this.target = target;

    target.mOrderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'mOrderId'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mSettlement = Utils.findRequiredViewAsType(source, R.id.settlement, "field 'mSettlement'", TextView.class);
    target.mProductContainer = Utils.findRequiredViewAsType(source, R.id.product_container, "field 'mProductContainer'", ViewGroup.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'mButtonContainer'", OrderButtonView.class);
  }

  @Override
  public void unbind() {
    OrderListItemHolder target = this.target;
    // The first call nulls target, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderId = null;
    target.mOrderStatus = null;
    target.mSettlement = null;
    target.mProductContainer = null;
    target.mButtonContainer = null;
  }
}
