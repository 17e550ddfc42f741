/*
 * Connects the row view's fields to children of its inflated layout. The constructor looks up each
 * view by id, checks its type and stores it in the matching field, and unbind later sets them all
 * to null. ButterKnife.bind in the row view reaches this class by its name, and must run after
 * inflation because every lookup is required.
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
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickButton;

public class PayCenterProductItemView_ViewBinding implements Unbinder {

    /**
     * Set until unbind; a null value marks the bindings as already cleared.
     */
    private PayCenterProductItemView target;

    @UiThread
    public PayCenterProductItemView_ViewBinding(PayCenterProductItemView target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field description if the id is absent or the
        // view has another type, so a layout missing any of these ids fails at construction.
        target.dealIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'dealIcon'",
                ImageView.class);
        target.pcogi_goodsname = Utils.findRequiredViewAsType(source, R.id.pcogi_goodname, "field 'pcogi_goodsname'",
                TextView.class);
        target.pcogi_typename = Utils.findRequiredViewAsType(source, R.id.pcogi_typename, "field 'pcogi_typename'",
                TextView.class);
        target.pcogi_goodsnum = Utils.findRequiredViewAsType(source, R.id.pcogi_goodnum, "field 'pcogi_goodsnum'",
                TextView.class);
        target.pcogi_goodstotalprice = Utils.findRequiredViewAsType(source, R.id.pcogi_goodtotalprice,
                "field 'pcogi_goodstotalprice'", TextView.class);
        target.unUseMark = Utils.findRequiredViewAsType(source, R.id.status_desc, "field 'unUseMark'",
                TextView.class);
        target.tvLower = Utils.findRequiredViewAsType(source, R.id.product_num_lower, "field 'tvLower'",
                UnableQuickClickButton.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.product_num_add, "field 'tvAdd'",
                UnableQuickClickButton.class);
        target.tvProductEditNum = Utils.findRequiredViewAsType(source, R.id.product_edit_num, "field " +
                "'tvProductEditNum'", TextView.class);
        target.tvLimitQuantity = Utils.findRequiredViewAsType(source, R.id.tv_limit_quantity, "field 'tvLimitQuantity'",
                TextView.class);
        // The edit container is kept as a plain View, so no type check applies.
        target.editNumberLayout = Utils.findRequiredView(source, R.id.goods_edit_shopcar_number_ll, "field " +
                "'editNumberLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCenterProductItemView target = this.target;
        // A second unbind throws instead of running again; target is cleared before the fields so
        // this check holds.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dealIcon = null;
        target.pcogi_goodsname = null;
        target.pcogi_typename = null;
        target.pcogi_goodsnum = null;
        target.pcogi_goodstotalprice = null;
        target.unUseMark = null;
        target.tvLower = null;
        target.tvAdd = null;
        target.tvProductEditNum = null;
        target.tvLimitQuantity = null;
        target.editNumberLayout = null;
    }
}
