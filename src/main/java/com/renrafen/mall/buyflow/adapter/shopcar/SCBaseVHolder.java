/*
 * Abstract base for shopping-cart list view holders: it inflates a layout through the host view's
 * activity and keeps the host and adapter for subclasses. Because bind is final, each bind stores
 * the position and item first and then calls renderContent, so subclasses draw from these fields
 * only.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.renrafen.mall.buyflow.adapter.BuyFlowViewHolder;
import com.renrafen.mall.buyflow.bean.shopcar.ShopCarBaseBean;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

public abstract class SCBaseVHolder<T> extends BuyFlowViewHolder {

    protected ShopCartView host;
    protected ShopCarAdapter adapter;
    protected int position;
    protected T data;

    protected SCBaseVHolder(@NonNull ShopCartView host, @LayoutRes int resId, ShopCarAdapter adapter) {
        // The layout is inflated with a null parent, so itemView may have no layout params until
        // it is attached; bind handles that case.
        super(LayoutInflater.from(host.getActivity()).inflate(resId, null));
        this.host = host;
        this.adapter = adapter;
    }

    final public void bind(int position, T data) {
        this.position = position;
        this.data = data;
        // Only cart beans supply a background and side margins; other items keep the item view's
        // own styling.
        if (this.data instanceof ShopCarBaseBean) {
            itemView.setBackgroundResource(((ShopCarBaseBean) this.data).background);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (layoutParams == null) {
                // This creates full-width, wrap-content params when the view has none yet, so the
                // margins below have something to write to.
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
            }
            // Both sides get the same 10dp inset, converted to pixels for the device density.
            layoutParams.leftMargin = DensityUtils.dpToPx(10.0F);
            layoutParams.rightMargin = layoutParams.leftMargin;
        }
        renderContent();
    }

    protected abstract void renderContent();

}
