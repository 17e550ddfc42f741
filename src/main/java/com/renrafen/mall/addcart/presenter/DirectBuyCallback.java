/*
 * Turns the direct-buy API result into navigation plus a boolean for the route's pipe callback:
 * success opens the URL in the response and reports true, while failure and error report false. On
 * all three outcomes a BaseActivity context gets onConfirm. Only the failure path shows the
 * server's message as a toast, and only when that message is not empty.
 */
package com.renrafen.mall.addcart.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.mall.addcart.data.DirectBuyBean;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.uibase.activity.BaseActivity;

public final class DirectBuyCallback implements ApiCallback<ApiResponseData<DirectBuyBean>> {

    final Context context;
    /**
     * May be null, since DirectBuyRoute passes none, so each use is guarded.
     */
    final PipeCallback callback;

    DirectBuyCallback(Context context, PipeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiResponseData<DirectBuyBean> responseData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(responseData, "responseData");
        if (null != this.callback) {
            this.callback.onSuccess(false);
        }

        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).onConfirm();
        }

        if (!TextUtils.isEmpty(responseData.message)) {
            ToastUtils.showShort(responseData.message);
        }
    }

    @Override
    public void onSuccess(ApiResponseData<DirectBuyBean> responseData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(responseData, "responseData");
        // The route is opened first, so navigation has started before the callback reports true.
        AmberRouteBuilder.open(responseData.data.url).start(this.context);
        if (null != this.callback) {
            this.callback.onSuccess(true);
        }

        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).onConfirm();
        }
    }

    @Override
    public void onError(ApiCallback.ApiError error) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(error, "error");
        if (null != this.callback) {
            this.callback.onSuccess(false);
        }

        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).onConfirm();
        }
    }

}
