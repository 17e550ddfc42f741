/*
 * Fills the nine annotated TextView fields of ProductCoreInfoView with views found by id in the
 * inflated layout, and nulls them all on unbind. ProductCoreInfoView binds in its constructor, so
 * once construction succeeds every field is set before bindData or setPrice can run.
 */
package com.renrafen.mall.home.view.productdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.home.R;

public class ProductCoreInfoView_ViewBinding implements Unbinder {
  private ProductCoreInfoView target;

  @UiThread
  public ProductCoreInfoView_ViewBinding(ProductCoreInfoView target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view is not a TextView, and the message
    // names the field. A layout missing any of these ids therefore fails while the view is being
    // built.
    target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceView'", TextView.class);
    target.linePriceView = Utils.findRequiredViewAsType(source, R.id.line_price, "field 'linePriceView'", TextView.class);
    target.percentView = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percentView'", TextView.class);
    target.goodsNameView = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameView'", TextView.class);
    target.lowerTipView = Utils.findRequiredViewAsType(source, R.id.lower_tip, "field 'lowerTipView'", TextView.class);
    target.taxTipView = Utils.findRequiredViewAsType(source, R.id.tax_tip, "field 'taxTipView'", TextView.class);
    target.buyNumView = Utils.findRequiredViewAsType(source, R.id.tv_buyernum, "field 'buyNumView'", TextView.class);
    target.goodsNameTagView = Utils.findRequiredViewAsType(source, R.id.goods_name_tag, "field 'goodsNameTagView'", TextView.class);
    target.noticeListView = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'noticeListView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are, so a second unbind finds null and throws
    // instead of clearing twice.
    ProductCoreInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.linePriceView = null;
    target.percentView = null;
    target.goodsNameView = null;
    target.lowerTipView = null;
    target.taxTipView = null;
    target.buyNumView = null;
    target.goodsNameTagView = null;
    target.noticeListView=null;
  }
}
