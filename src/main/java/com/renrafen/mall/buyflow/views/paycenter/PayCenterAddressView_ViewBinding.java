/*
 * Connects PayCenterAddressView's annotated fields to child views of source, looked up by id. Each
 * lookup is required, and ButterKnife throws when the id is absent or the view has the wrong type;
 * the description strings name the field in that error. The three tappable views also receive
 * debouncing click listeners that forward to target.click, with NBSActionInstrumentation enter and
 * exit calls around it. Those three views are kept in fields so unbind can detach their listeners.
 * unbind clears every bound field and may be called only once.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.view.View;
import android.widget.ImageView;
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

public class PayCenterAddressView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PayCenterAddressView target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View addressLayoutView;

  private View emptyLayoutView;

  private View unReachableView;

  @UiThread
  public PayCenterAddressView_ViewBinding(PayCenterAddressView target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler.
    View view;
    target.receiver_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'receiver_address'", TextView.class);
    target.receive_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'receive_name'", TextView.class);
    target.receive_tel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'receive_tel'", TextView.class);
    target.tvDefaultMark = Utils.findRequiredViewAsType(source, R.id.default_mark, "field 'tvDefaultMark'", TextView.class);
    // Looked up as a plain View first, because it gets a listener as well as being cast into the
    // typed field.
    view = Utils.findRequiredView(source, R.id.user_address_layout, "field 'addressLayout' and method 'click'");
    target.addressLayout = Utils.castView(view, R.id.user_address_layout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    // The debouncing listener filters rapid repeated taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Enter and exit calls bracket the forwarded click for NBSActionInstrumentation.
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);target.click(clickedView);

        NBSActionInstrumentation.onClickEventExit();}
    });
    view = Utils.findRequiredView(source, R.id.user_address_empty_layout, "field 'mUserAddressEmptyLayout' and method 'click'");
    target.mUserAddressEmptyLayout = Utils.castView(view, R.id.user_address_empty_layout, "field 'mUserAddressEmptyLayout'", LinearLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);target.click(clickedView);

        NBSActionInstrumentation.onClickEventExit();}
    });
    target.ivUpdateAddress = Utils.findRequiredViewAsType(source, R.id.update_address, "field 'ivUpdateAddress'", ImageView.class);
    // The unsupported-address note is also forwarded to click.
    view = Utils.findRequiredView(source, R.id.tv_not_support_address, "field 'unReachableNote' and method 'click'");
    target.unReachableNote = Utils.castView(view, R.id.tv_not_support_address, "field 'unReachableNote'", TextView.class);
    unReachableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);target.click(clickedView);

        NBSActionInstrumentation.onClickEventExit();}
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCenterAddressView target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiver_address = null;
    target.receive_name = null;
    target.receive_tel = null;
    target.tvDefaultMark = null;
    target.addressLayout = null;
    target.mUserAddressEmptyLayout = null;
    target.ivUpdateAddress = null;
    target.unReachableNote = null;

    // Removing the listeners stops the views from holding target through them.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
    unReachableView.setOnClickListener(null);
    unReachableView = null;
  }
}
