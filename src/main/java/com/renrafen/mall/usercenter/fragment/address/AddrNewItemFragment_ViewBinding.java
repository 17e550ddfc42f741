/*
 * Connects AddrNewItemFragment's annotated fields to views in a given root and routes save clicks
 * to its handler, then undoes both on unbind. The constructor looks up each view by id in source.
 * The required-view helpers throw if an id is missing or has the wrong type, so the layout must
 * contain all of them. The save button is kept in its own field so that unbind can still remove
 * the click listener after the target reference is cleared.
 */
package com.renrafen.mall.usercenter.fragment.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.uiwidget.SwitchButton;
import com.renrafen.mall.usercenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AddrNewItemFragment_ViewBinding implements Unbinder {
  private AddrNewItemFragment target;

  private View saveAddressView;

  @UiThread
  public AddrNewItemFragment_ViewBinding(final AddrNewItemFragment target, View source) {
    this.target = target;

    // Lookups assign straight into the fragment's package-visible fields, which is why those
    // fields cannot be private.
    target.nameValue = Utils.findRequiredViewAsType(source, R.id.addr_name, "field 'nameValue'", EditText.class);
    target.phoneValue = Utils.findRequiredViewAsType(source, R.id.addr_phone, "field 'phoneValue'", EditText.class);
    target.postageValue = Utils.findRequiredViewAsType(source, R.id.addr_postage, "field 'postageValue'", EditText.class);
    target.stateValue = Utils.findRequiredViewAsType(source, R.id.addr_state, "field 'stateValue'", EditText.class);
    target.cityValue = Utils.findRequiredViewAsType(source, R.id.addr_city, "field 'cityValue'", EditText.class);
    target.detailValue = Utils.findRequiredViewAsType(source, R.id.addr_detail, "field 'detailValue'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_address, "field 'saveAddress' and method 'onSaveAddrClick'");
    target.saveAddress = Utils.castView(view, R.id.save_address, "field 'saveAddress'", TextView.class);
    saveAddressView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not issue
    // two saves. Instrumentation enter and exit calls wrap the handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSaveAddrClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDefaultAddr = Utils.findRequiredView(source, R.id.ll_add_default, "field 'mDefaultAddr'");
    target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.item_switch, "field 'defaultSwitch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrNewItemFragment target = this.target;
    // A second unbind throws, because clearing target on the first call marks the binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameValue = null;
    target.phoneValue = null;
    target.postageValue = null;
    target.stateValue = null;
    target.cityValue = null;
    target.detailValue = null;
    target.saveAddress = null;
    target.mDefaultAddr = null;
    target.defaultSwitch = null;

    // The listener holds the target captured in the constructor, so detaching it releases the
    // fragment from the button.
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
  }
}
