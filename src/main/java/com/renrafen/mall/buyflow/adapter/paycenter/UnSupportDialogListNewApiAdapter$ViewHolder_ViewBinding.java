/*
 * Looks up the icon, name and attribute views of an UnSupportDialogListNewApiAdapter row by id and
 * stores them in the holder, throwing if any is missing or of the wrong type. unbind nulls them
 * again and can run only once.
 */
package com.renrafen.mall.buyflow.adapter.paycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;

public class UnSupportDialogListNewApiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnSupportDialogListNewApiAdapter.ViewHolder target;

  @UiThread
  public UnSupportDialogListNewApiAdapter$ViewHolder_ViewBinding(
      UnSupportDialogListNewApiAdapter.ViewHolder target, View source) {
    this.target = target;

    // deal_icon must be an ImageView in the row layout the holder inflates,
    // bf_paycenter_suit_detail_item.
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.deal_icon, "field 'goodsIcon'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.pcogi_goodname, "field 'itemTitle'", TextView.class);
    target.itemTip = Utils.findRequiredViewAsType(source, R.id.pcogi_attr, "field 'itemTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSupportDialogListNewApiAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsIcon = null;
    target.itemTitle = null;
    target.itemTip = null;
  }
}
