/*
 * Loads the order list for one category page by page, keeping the last loaded page number and a
 * last-page flag between calls. loadOrders(true) resets paging and fetches page 1, while
 * loadOrders(false) fetches the next page unless the previous reply marked the last page. On
 * success the callback updates the paging state and passes the list to the view; on failure or
 * error it calls onConfirm and setLoadingState and shows a toast.
 */
package com.renrafen.mall.usercenter.order;

import android.os.Bundle;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.callback.ApiCallback.ApiError;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.order.OrderListBean;
import com.renrafen.mall.usercenter.view.order.OrderListView;

import java.util.HashMap;
import java.util.Map;

public final class OrderListPresenter extends OrderPresenter<OrderListView> {
    private String category;
    private int pageNum;
    private boolean lastPage;

    public OrderListPresenter(OrderListView view, Bundle bundle) {
        super(view);
        // category is null when no bundle is given, and it is sent in the request as it is.
        category = bundle == null ? null : bundle.getString("category");
    }

    public final void loadOrders(final boolean isFirst) {
        if (isFirst) {
            lastPage = false;
            pageNum = 0;
        } else if (lastPage) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        // The requested page is one past the stored page, so after page 2 has loaded a next-page
        // call asks for page 3.
        params.put("page", String.valueOf(pageNum + 1));
        // onDismiss2 is called only when page 1 is requested, so later pages do not trigger it.
        if (pageNum == 0) {
            view.onDismiss2();
        }
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_ORDER_LIST.getPath());
        request.setData(new ApiResponseData<OrderListBean>(OrderListBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<OrderListBean>>() {
            @Override
            public void onFailure(ApiResponseData<OrderListBean> responseData) {
                view.onConfirm();
                // Failure leaves pageNum and lastPage unchanged, so a retry asks for the same page
                // again.
                view.setLoadingState(isFirst);
                ToastUtils.showShort(responseData.message == null ?
                        view.getContext().getString(R.string.request_fail_try_latter) : responseData.message);
            }

            @Override
            public void onSuccess(ApiResponseData<OrderListBean> responseData) {
                // Only an is_last_page value of 1 stops further next-page calls.
                lastPage = responseData.data.is_last_page() == 1;
                // pageNum takes the page number the server reports rather than the one requested,
                // and the next request is counted from it.
                pageNum = responseData.data.getPage_num();
                view.showOrderList(isFirst, responseData.data);
                view.onConfirm();
            }

            @Override
            public void onError(ApiError error) {
                view.onConfirm();
                view.setLoadingState(isFirst);
                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }
}
