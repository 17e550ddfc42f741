/*
 * Loads an order's detail and then its tracking feed, both keyed by the same unique_id.
 * loadOrderDetail fetches the detail, shows it, then calls loadTrackFeed, so the detail is always
 * shown before the track; loadTrackFeed can also be called on its own. Each load calls onDismiss2
 * before sending. Every callback calls onConfirm except a successful detail load, which leaves
 * that to the chained feed request.
 */
package com.renrafen.mall.usercenter.order;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.callback.ApiCallback.ApiError;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.renrafen.mall.usercenter.bean.order.OrderTrackBean;
import com.renrafen.mall.usercenter.view.order.OrderTrackView;

import java.util.HashMap;
import java.util.Map;

public final class OrderTrackPresenter extends BasePresenter<OrderTrackView> {

    public OrderTrackPresenter(OrderTrackView view) {
        super(view);
    }

    //load order detail status
    public final void loadTrackFeed(final String uniqueId) {
        Map<String, String> params = new HashMap<>();
        params.put("unique_id", uniqueId);
        // When called from a successful detail load, this is the second onDismiss2 before the
        // matching onConfirm.
        view.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_ORDER_TRACK_FEED.getPath());
        request.setData(new ApiResponseData<OrderTrackBean>(OrderTrackBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<OrderTrackBean>>() {
            @Override
            public void onFailure(ApiResponseData<OrderTrackBean> responseData) {
                view.onConfirm();
                // When the response carries no message, a generic request-failed string from the
                // resources is shown instead.
                ToastUtils.showShort(responseData.message == null ?
                        view.getContext().getString(R.string.request_fail_try_latter) : responseData.message);
            }

            @Override
            public void onSuccess(ApiResponseData<OrderTrackBean> responseData) {
                view.onConfirm();
                view.showTrack(responseData.data);
            }

            @Override
            public void onError(ApiError error) {
                view.onConfirm();
                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }

    //load order detail
    public final void loadOrderDetail(final String uniqueId) {
        Map<String, String> params = new HashMap<>();
        params.put("unique_id", uniqueId);
        view.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_ORDER_TRACK.getPath());
        request.setData(new ApiResponseData<>(OrderDetailBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<OrderDetailBean>>() {
            @Override
            public void onFailure(ApiResponseData<OrderDetailBean> responseData) {
                view.onConfirm();
                ToastUtils.showShort(responseData.message == null ?
                        view.getContext().getString(R.string.request_fail_try_latter) : responseData.message);
            }

            @Override
            public void onSuccess(ApiResponseData<OrderDetailBean> responseData) {
                // onConfirm is not called here; the feed request started next calls it when it
                // finishes.
                view.showDetail(responseData.data);
                // If the feed request then fails, the detail stays shown and only a toast appears.
                loadTrackFeed(uniqueId);
            }

            @Override
            public void onError(ApiError error) {
                view.onConfirm();
                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }
}
