/*
 * Fills the point, title and time fields of OrderTrackItemHolder from the row by id and nulls them
 * in unbind, which throws if it is called twice.
 */
package com.renrafen.mall.usercenter.view.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;

public final class OrderTrackItemHolder_ViewBinding implements Unbinder {
  private OrderTrackItemHolder target;

  @UiThread
  public OrderTrackItemHolder_ViewBinding(OrderTrackItemHolder target, View source) {
    this.target = target;

    // The point is looked up without a type check because its field is a plain View.
    target.mPointView = Utils.findRequiredView(source, R.id.v_point, "field 'mPointView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderTrackItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointView = null;
    target.mTitleView = null;
    target.mTimeView = null;
  }
}
