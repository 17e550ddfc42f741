/*
 * Connects PaymentResultFragment's two bound views. The constructor looks up R.id.icon as an
 * ImageView and R.id.tips as a TextView in the given root, failing if either is absent or of
 * another type. unbind nulls both fields on the fragment.
 */
package com.renrafen.mall.buyflow.fragment.payprocess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;

public class PaymentResultFragment_ViewBinding implements Unbinder {
  private PaymentResultFragment target;

  @UiThread
  public PaymentResultFragment_ViewBinding(PaymentResultFragment target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultFragment target = this.target;
    // Unbinding twice throws, because target is cleared the first time; clearing it also drops
    // this object's reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTip = null;
  }
}
