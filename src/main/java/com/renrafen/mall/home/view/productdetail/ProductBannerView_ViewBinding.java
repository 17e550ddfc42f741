/*
 * Fills the two annotated fields of ProductBannerView with views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.renrafen.mall.home.view.productdetail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.home.R;

public class ProductBannerView_ViewBinding implements Unbinder {
  private ProductBannerView target;

  @UiThread
  public ProductBannerView_ViewBinding(ProductBannerView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.mPicViewPager = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'mPicViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBannerView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicViewPager = null;
    target.mIndicator = null;
  }
}
