/*
 * Connects the save_address view of an AddrDetailFragment to its onSaveAddrClick, on top of the
 * bindings set up by the parent binding class. unbind removes that listener and then lets the
 * parent clear its own bindings.
 */
package com.renrafen.mall.usercenter.fragment.address;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AddrDetailFragment_ViewBinding extends AddrNewItemFragment_ViewBinding {
  private AddrDetailFragment target;

  private View saveAddressView;

  @UiThread
  public AddrDetailFragment_ViewBinding(final AddrDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks save_address; the quoted text names the method
    // that needed it in that error.
    view = Utils.findRequiredView(source, R.id.save_address, "method 'onSaveAddrClick'");
    saveAddressView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSaveAddrClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws instead of detaching twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    saveAddressView.setOnClickListener(null);
    saveAddressView = null;

    super.unbind();
  }
}
