/*
 * Looks up the list and bottom button views in an AddrManagerFragment's layout, stores them in the
 * fragment's fields and routes bottom button taps to confirmAddressClick. unbind clears those
 * fields and the listener, and it may run only once per binding.
 */
package com.renrafen.mall.usercenter.fragment.address;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AddrManagerFragment_ViewBinding implements Unbinder {
  private AddrManagerFragment target;

  private View bottomBtnView;

  @UiThread
  public AddrManagerFragment_ViewBinding(final AddrManagerFragment target, View source) {
    this.target = target;

    View view;
    // Throws when R.id.list is missing or is not a RecyclerView; the quoted text names the field
    // in that error.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // One lookup serves both the mBottomBtn field and the click method, so the same view is cast
    // to TextView and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'confirmAddressClick'");
    target.mBottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'mBottomBtn'", TextView.class);
    bottomBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.confirmAddressClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // fragment. A second call finds null and throws.
    AddrManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mBottomBtn = null;

    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
