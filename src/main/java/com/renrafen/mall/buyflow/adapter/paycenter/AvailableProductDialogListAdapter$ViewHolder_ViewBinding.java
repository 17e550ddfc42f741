/*
 * Binds the four view fields of the product dialog's row holder to views in that row, and releases
 * them on unbind. The constructor needs the row's views to exist already, and unbind may be called
 * only once.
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

public class AvailableProductDialogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvailableProductDialogListAdapter.ViewHolder target;

  @UiThread
  public AvailableProductDialogListAdapter$ViewHolder_ViewBinding(
      AvailableProductDialogListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or holds another view type, and the quoted
    // field name is used only in that message. itemTip is bound to the item_type view.
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTip = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemTip'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableProductDialogListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of clearing
    // an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsIcon = null;
    target.itemTitle = null;
    target.itemTip = null;
    target.itemPrice = null;
  }
}
