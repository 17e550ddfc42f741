/*
 * Loads vouchers of the view's type page by page into a refresh layout. refresh resets to page 1,
 * and loadMore moves to the next page only when no request is in flight and the last reply did not
 * mark the last page. Each request takes a new id, and callbacks from any older request are
 * ignored, so a refresh sent while a load is pending replaces it.
 */
package com.renrafen.mall.usercenter.voucher;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.callback.ApiCallback.ApiError;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.voucher.VoucherListDetail;

import java.util.HashMap;
import java.util.Map;

public final class VoucherListPresenter extends BasePresenter<VoucherListView> {

    private boolean hasMore = true;
    /**
     * Set while a request is in flight, so loadMore cannot send a second one.
     */
    private boolean loading = false;
    /**
     * The page most recently requested; it is rolled back when that request fails.
     */
    private int page = 1;
    /**
     * Grows by one with each request; a callback acts only if its captured id still matches it.
     */
    private int requestId = 0;

    public VoucherListPresenter(VoucherListView view) {
        super(view);
    }

    public final void refresh() {
        page = 1;
        // loading is cleared so refresh always sends, even with a request pending; that request's
        // reply is then dropped by its id.
        loading = false;
        hasMore = true;
        requestVouchers();
    }

    public final void loadMore() {
        if (!loading && hasMore ) {//can load more
            page ++;
            requestVouchers();
        } else if (!hasMore) {
            view.getRefreshLayout().finishLoadMoreWithNoMoreData();
        } else {
            view.getRefreshLayout().finishLoadMore();
        }
    }

    private void requestVouchers() {
        if (page == 1) {
            view.onDismiss2();
        }
        loading = true;
        // The id is captured before sending, so a later request makes this one's callbacks return
        // early.
        final int id = ++requestId;
        Map<String, String> params = new HashMap<>();
        params.put("type", view.getVoucherType());
        params.put("page", String.valueOf(page));
        RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_PROMO_CARD_LIST_DETAIL.getPath());
        request.setParams(params);
        request.setData(new ApiResponseData<>(VoucherListDetail.class));
        request.setCallback(new ApiCallback<ApiResponseData<VoucherListDetail>>() {
            @Override
            public void onFailure(ApiResponseData<VoucherListDetail> responseData) {
                if (id != requestId) return;
                loading = false;
                // After a failed load of page 3 the counter goes back to 2, so the next loadMore
                // asks for page 3 again; page 1 is never rolled back.
                if (page > 1) page--;
                view.onConfirm();
                view.getRefreshLayout().finishLoadMore();
                ToastUtils.showShort(responseData.message);
            }

            @Override
            public void onSuccess(ApiResponseData<VoucherListDetail> responseData) {
                if (id != requestId) return;
                loading = false;
                view.onConfirm();
                // Only an is_last_page value of 0 means more pages remain; any other value ends
                // paging.
                hasMore = responseData.data.is_last_page == 0;
                view.showVouchers(responseData.data);
                if (hasMore) {
                    view.getRefreshLayout().finishLoadMore();
                } else {
                    view.getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(ApiError error) {
                if (id != requestId) return;
                loading = false;
                if (page > 1) page--;
                view.onConfirm();
                view.getRefreshLayout().finishLoadMore();
                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }
}
