/*
 * Contract for a product detail screen: besides its PageHost and DialogListener duties, it
 * receives the detail, its review list, the SKU list, a chosen SKU and that SKU's parameter map,
 * and an error state and loading switches, and it exposes its content view.
 */
package com.renrafen.mall.home.view.home;

import android.view.View;

import com.renrafen.mall.addcart.data.SkuListBean;
import com.renrafen.mall.addcart.data.SkuSelectEvent;
import com.renrafen.mall.addcart.view.DialogListener;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.mvp.PageHost;

import java.util.Map;

public interface ProductDetailView extends PageHost, DialogListener {

    void showDetail(ProductDetailBean bean);

    void showComments(ProductCommentList bean);

    void showSkuList(SkuListBean skuList);

    void showSkuSelected(SkuSelectEvent event);

    void showDetailParams(String sku, Map<String, String> news);

    View getContentView();

    void showError();

    void setLoading(boolean enable);

    void hideLoading();
}
