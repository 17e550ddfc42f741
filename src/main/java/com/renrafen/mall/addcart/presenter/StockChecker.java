/*
 * Queries stock using the params' extras and picks the next step from how many SKUs come back: one
 * goes straight to the executor as add-to-cart or direct pay with the fixed argument "1", several
 * open the SKU dialog, and none ends in the listener's onError. Failures and errors call the
 * executor's onConfirm, show a toast while the context is alive, and report onError. If there is
 * no live context or no network, checkStock reports onError at once without sending anything. The
 * response callbacks read the params stored by checkStock, so checkStock must run first.
 */
package com.renrafen.mall.addcart.presenter;

import android.app.Activity;
import android.content.Context;

import com.renrafen.mall.addcart.R;
import com.renrafen.mall.addcart.api.CartApi;
import com.renrafen.mall.addcart.data.SkuListBean;
import com.renrafen.mall.addcart.presenter.AddCart.AddCartParams;
import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class StockChecker implements ApiCallback<ApiResponseData<SkuListBean>> {

    private final SkuCartPresenter executor;// Executor
    private AddCartParams params; // 当前参数引用

    public StockChecker(SkuCartPresenter executor) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(executor, "executor");
        this.executor = executor;
    }

    public final void checkStock(AddCartParams params) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(params, "params");
        this.params = params;
        // Without a live activity or network no request is sent; the listener gets onError, with
        // no onConfirm and no toast.
        if (this.isContextAlive() && NetworkUtils.isNetworkAvailable(AppGlobals.getAppContext())) {
            RequestBuilder request = new RequestBuilder();
            request.setPath(CartApi.STOCK.getPath());
            Map<String, String> extras = params.getExtras();
            // Extras must have been supplied, for example by withExtras or withBundle, since they
            // are the only request parameters.
            if (extras == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            request.setParams(extras);
            request.setData(new ApiResponseData(SkuListBean.class));
            request.setCallback(this);
            request.send();
            return;
        }

        if (null != params.getListener()) {
            params.getListener().onError();
        }
    }

    @Override
    public void onSuccess(ApiResponseData<SkuListBean> responseData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(responseData, "responseData");
        // A response that arrives after the activity finished or the context was dropped only
        // calls onConfirm, so the listener gets no callback.
        if (!isContextAlive()) {
            this.executor.onConfirm();
            return;
        }

        // A null list counts as size 0.
        int size = 0;
        if (null != responseData.data.getList()) {
            size = responseData.data.getList().size();
        }

        if (size == 1) {
            List<SkuListBean.SkuDetail> list = responseData.data.getList();
            if (list == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            SkuListBean.SkuDetail detail = list.get(0);
            String type = responseData.data.getType();
            AddCartParams current = this.params;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            String action = current.getAction();
            // The switch selects by the action's hash and confirms with equals, so an action other
            // than "add_cart" or "direct_pay" matches no branch and the single SKU gets no further
            // call.
            switch(action.hashCode()) {
                case -1236338690:
                    if (action.equals("add_cart")) {
                        this.executor.addToCart(detail, type, "1");
                    }
                    break;
                case 224157522:
                    if (action.equals("direct_pay")) {
                        this.executor.directPay(detail, type, "1");
                    }
            }
        } else {
            // A null or empty list (size 0) ends here with the listener's onError.
            if (size > 1) {
                // 显示SKU选择对话框
                SkuCartPresenter presenter = this.executor;
                SkuListBean data = responseData.data;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "responseData!!.data");
                presenter.showSkuDialog(data);
            }
            // Clears the progress that start() showed, as dispatchAction does after the dialog.
            this.executor.onConfirm();
            if (size == 0 && null != params.getListener()) {
                params.getListener().onError();
            }
        }
    }

    @Override
    public void onFailure(ApiResponseData<SkuListBean> responseData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(responseData, "responseData");
        // The failure response is discarded and handled exactly like a transport error, so the
        // toast shows the generic text, not the server's message.
        this.onError(new ApiCallback.ApiError(0, ""));
    }

    @Override
    public void onError(ApiCallback.ApiError error) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(error, "error");
        // onConfirm runs on every error path, and before the listener, whose wrapper resets the
        // shared params (and with them the context that onConfirm and the toast check read).
        this.executor.onConfirm();
        if (this.isContextAlive()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.failure_to_obtain_data));
        }
        if (null != params.getListener()) {
            params.getListener().onError();
        }
    }

    /**
     * Alive means params are set, the weak reference still holds a context, and that context, cast
     * to Activity, is not finishing; the stored context must therefore be an Activity.
     */
    private final boolean isContextAlive() {
        if (null == this.params) {
            return false;
        } else {
            AddCartParams current = this.params;
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            WeakReference<Context> reference = current.getContext();
            Context context = null;
            if (reference != null) {
                context = reference.get();
            }

            if (context == null) {
                return false;
            } else {
                return !((Activity) context).isFinishing();
            }
        }
    }
}
