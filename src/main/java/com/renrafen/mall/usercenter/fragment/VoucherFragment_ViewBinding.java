/*
 * Binds the list, empty and loading views of VoucherFragment in the constructor, and clears them
 * in unbind, which may run only once per binding.
 */
package com.renrafen.mall.usercenter.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VoucherFragment_ViewBinding implements Unbinder {
  private VoucherFragment target;

  @UiThread
  public VoucherFragment_ViewBinding(VoucherFragment target, View source) {
    this.target = target;

    // The list and loading layout are found by id and checked for their expected types; the empty
    // view is stored as a plain View.
    target.listView = Utils.findRequiredViewAsType(source, R.id.voucher_list, "field 'listView'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoucherFragment target = this.target;
    // Calling unbind again after the fields are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.empty = null;
    target.loadingView = null;
  }
}
