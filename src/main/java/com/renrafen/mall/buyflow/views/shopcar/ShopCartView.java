/*
 * Declares what the shopping-cart screen must offer. This covers the title, loading, error and
 * empty states, cart and recommendation data with a loadMore flag, select-all and editing modes,
 * dialogs, price refresh, tag lookup of views, and access to its Activity and ShopCarPresenter.
 */
package com.renrafen.mall.buyflow.views.shopcar;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.renrafen.mall.buyflow.bean.shopcar.CartItemsBean;
import com.renrafen.mall.buyflow.bean.shopcar.RecommendProductData;
import com.renrafen.mall.buyflow.bean.shopcar.ShowShopCarData;
import com.renrafen.mall.buyflow.shopcar.presenter.ShopCarPresenter;
import com.renrafen.mall.mvp.PageHost;

import java.util.List;

public interface ShopCartView extends PageHost {
    void setTitleRes(int titleRes);
    void showRecommendProducts(RecommendProductData recommendProductData, boolean loadMore);
    void setEditable(boolean show);
    void showLoading();
    void hideLoading();
    void showError();
    void showEmpty();
    void onDataChanged();
    void selectAll();
    void deselectAll();
    boolean isSubmitting();
    Activity getActivity();
    /**
     * The dialog has a positive and a negative button, each with its own click listener, plus a
     * callback for when it is dismissed.
     */
    void showDialog(CharSequence title, CharSequence msg,
            CharSequence positive, View.OnClickListener listener,
            CharSequence negative, View.OnClickListener negListener,
            DialogInterface.OnDismissListener dismiss);
    void refreshPrice();

    void showCartData(ShowShopCarData shopCarData, boolean loadMore);

    /**
     * Takes the items to add and the items to remove together in one call.
     */
    void updateCartItems(List<CartItemsBean> addItems, List<CartItemsBean> removeItems);

    View findViewByTag(String tag);

    ShopCarPresenter getPresenter();

    boolean isEditing();
}
