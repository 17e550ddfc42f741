/*
 * Binds SkuDetailDialog's view fields to views found by id under a source view, following the
 * ButterKnife Unbinder contract, and clears them again in unbind. The constructor runs on the UI
 * thread and fills fourteen fields. unbind can succeed only once.
 */
package com.renrafen.mall.addcart.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.addcart.R;

public final class SkuDetailDialog_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind; null afterwards marks the bindings as cleared.
     */
    private SkuDetailDialog target;

    @UiThread
    public SkuDetailDialog_ViewBinding(SkuDetailDialog target,View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and names the field in the message. A layout without sv_container would
        // fail here, not at first use.
        target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
        target.product_sku_pic  = Utils.findRequiredViewAsType(source, R.id.product_sku_pic, "field 'product_sku_pic'", ImageView.class);
        // sku_pic_label is bound as a plain View, so any view type with this id fits.
        target. sku_pic_label  = Utils.findRequiredView(source, R.id.sku_pic_label, "field 'sku_pic_label'");
        target. goods_name_tag  = Utils.findRequiredViewAsType(source, R.id.goods_name_tag, "field 'goods_name_tag'", TextView.class);
        target. sku_price  = Utils.findRequiredViewAsType(source, R.id.sku_price, "field 'sku_price'", TextView.class);
        target.sku_line_price = Utils.findRequiredViewAsType(source, R.id.sku_line_price, "field 'sku_line_price'", TextView.class);
        target.sku_hint = Utils.findRequiredViewAsType(source, R.id.sku_hint, "field 'sku_hint'", TextView.class);
        target.sku_hint_left = Utils.findRequiredViewAsType(source, R.id.sku_hint_left, "field 'sku_hint_left'", TextView.class);
        target.ll_sku_group = Utils.findRequiredViewAsType(source, R.id.ll_sku_group, "field 'll_sku_group'", LinearLayout.class);
        target.product_edit_num = Utils.findRequiredViewAsType(source, R.id.product_edit_num, "field 'product_edit_num'", EditText.class);
        target.product_num_lower = Utils.findRequiredViewAsType(source, R.id.product_num_lower, "field 'product_num_lower'", ImageView.class);
        target.product_num_add = Utils.findRequiredViewAsType(source, R.id.product_num_add, "field 'product_num_add'", ImageView.class);
        // Field names differ from ids here: action_layout feeds actionLayout and progressBar feeds
        // progressView.
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressView'", ProgressBar.class);

    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException because the first one set target to null.
        SkuDetailDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the dialog's references to the views. This list must match the
        // fields set in the constructor.
        target.sv_container  = null;
        target.product_sku_pic  = null;
        target.sku_pic_label  = null;
        target.goods_name_tag  = null;
        target.sku_price  = null;
        target.sku_line_price = null;
        target.sku_hint = null;
        target.sku_hint_left = null;
        target.ll_sku_group = null;
        target.product_edit_num = null;
        target.product_num_lower = null;
        target.product_num_add = null;
        target.actionLayout = null;
        target.progressView = null;

    }

}
