/*
 * Fills OrderTrackActivity's four bound view fields from the root view and nulls them on unbind.
 * Each typed lookup throws if its id is missing or holds a different view class. unbind may run
 * only once, because it clears target first and throws IllegalStateException when target is
 * already null.
 */
package com.renrafen.mall.usercenter.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public final class OrderTrackActivity_ViewBinding implements Unbinder {
  private OrderTrackActivity target;

  @UiThread
  public OrderTrackActivity_ViewBinding(OrderTrackActivity target, View source) {
    this.target = target;

    target.mOrderDescLayout = Utils.findRequiredViewAsType(source, R.id.order_desc_layout, "field 'mOrderDescLayout'", LinearLayout.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    // The divider is fetched as a plain View, so any view class with that id is accepted.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    OrderTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderDescLayout = null;
    target.mOrderStatus = null;
    target.mRecycleView = null;
    target.mDividerView = null;
  }
}
