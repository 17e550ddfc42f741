/*
 * Loads a product's reviews one page at a time for a HomeBaseView. A counter starts at 0, and each
 * nextRequest increments it and requests that page for the product id set beforehand. The first
 * call asks for page 1, and resetSeq makes the next call ask for page 1 again. The view gets
 * onDismiss2 before each request, then onConfirm and showCommentPage with the page number as a
 * string.
 */
package com.renrafen.mall.home.callback;

import com.renrafen.mall.home.api.ProductApiType;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.home.view.home.HomeBaseView;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.presenter.BasePresenter;

import java.util.HashMap;

public class SequencePresenter extends BasePresenter<HomeBaseView> {

    /**
     * Reviews per page of the full list; the detail page's preview asks for three.
     */
    private static final String PAGE_SIZE = "10";

    /**
     * Number of the last page requested; 0 means none since creation or the last reset.
     */
    private int requestSeq = 0;
    /**
     * Set through setProductId before nextRequest, otherwise the request's product_id is null.
     */
    private String productId;

    public SequencePresenter(HomeBaseView view) {
        super(view);
    }

    public void nextRequest() {
        recordSeq(++requestSeq + "");
    }

    public void resetSeq() {
        requestSeq = 0;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Requests page seq of the product's reviews. A failed or refused page reaches the view as null.
     */
    private void recordSeq(final String seq) {
        HashMap<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("page", seq);
        map.put("page_size", PAGE_SIZE);
        view.onDismiss2();
        RequestBuilder builder = new RequestBuilder();
        builder.setParams(map);
        builder.setPath(ProductApiType.TYPE_DETAIL_COMMENT_AND_PRAISE.getPath());
        builder.setData(new ApiResponseData<ProductCommentList>(ProductCommentList.class));
        // Each callback keeps the seq it was sent with, so a late response still reports its own
        // page even after later requests or a reset.
        ApiCallback<ApiResponseData<ProductCommentList>> call = new ApiCallback<ApiResponseData<ProductCommentList>>() {
            @Override
            public void onSuccess(ApiResponseData<ProductCommentList> responseData) {
                view.onConfirm();
                view.showCommentPage(seq, responseData.data);
            }

            @Override
            public void onFailure(ApiResponseData<ProductCommentList> responseData) {
                view.onConfirm();
                view.showCommentPage(seq, null);
            }

            @Override
            public void onError(ApiCallback.ApiError apiError) {
                view.onConfirm();
                view.showCommentPage(seq, null);
            }
        };
        builder.setCallback(call);
        builder.send();
    }
}
