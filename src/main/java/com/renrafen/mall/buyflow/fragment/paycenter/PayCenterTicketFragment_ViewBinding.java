/*
 * Binds and unbinds the fragment's listView with ButterKnife: the constructor looks up
 * R.id.listview in the given root and assigns it, failing if that view is absent or not a
 * ListView, and unbind clears the field.
 */
package com.renrafen.mall.buyflow.fragment.paycenter;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;

public class PayCenterTicketFragment_ViewBinding implements Unbinder {
  private PayCenterTicketFragment target;

  @UiThread
  public PayCenterTicketFragment_ViewBinding(PayCenterTicketFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCenterTicketFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
