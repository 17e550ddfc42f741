/*
 * Assigns the header view's two fields from its inflated layout, failing with the quoted field
 * description if either id is missing or has the wrong type. unbind sets both fields to null and
 * throws if called a second time, because target is cleared on the first call.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;

public class PayCenterShopTitleView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private PayCenterShopTitleView target;

    @UiThread
    public PayCenterShopTitleView_ViewBinding(PayCenterShopTitleView target, View source) {
        this.target = target;

        target.pco_orderId = Utils.findRequiredViewAsType(source, R.id.pco_orderId, "field 'pco_orderId'",
                TextView.class);
        target.sellerIconView = Utils.findRequiredViewAsType(source, R.id.seller_icon, "field 'sellerIconView'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCenterShopTitleView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pco_orderId = null;
        target.sellerIconView = null;
    }
}
