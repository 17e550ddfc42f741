/*
 * Fills ProductAddShopCartView's three bound view fields by looking up their ids in a source view,
 * and sets them back to null on unbind. findRequiredViewAsType throws if a view is missing or has
 * the wrong type, naming the field in the message.
 */
package com.renrafen.mall.home.view.productdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.home.R;
import com.renrafen.mall.uiwidget.tabbar.BadgeView;

public class ProductAddShopCartView_ViewBinding implements Unbinder {
  private ProductAddShopCartView target;

  @UiThread
  public ProductAddShopCartView_ViewBinding(ProductAddShopCartView target, View source) {
    this.target = target;

    target.shopcarNumberTv = Utils.findRequiredViewAsType(source, R.id.shopcar_number_tv, "field 'shopcarNumberTv'", BadgeView.class);
    target.shopcartLayout = Utils.findRequiredViewAsType(source, R.id.shopcart_layout, "field 'shopcartLayout'", RelativeLayout.class);
    target.button_layout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAddShopCartView target = this.target;
    // A second unbind fails, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopcarNumberTv = null;
    target.shopcartLayout = null;
    target.button_layout = null;
  }
}
