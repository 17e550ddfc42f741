/*
 * Loads the user's browsing history page by page and deletes single entries, reporting results to
 * a ScanHistoryView. pageNum and isLastPage carry the paging state. Each load requests pageNum +
 * 1, and only a successful reply overwrites both fields from the response. Failures leave them as
 * they are, so a retry asks for the same page. A delete sends just the entry id and passes the
 * returned status to the view for that id.
 */
package com.renrafen.mall.usercenter.presenter;

import android.view.View;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.EasyStatusBean;
import com.renrafen.mall.usercenter.bean.ScanHistoryBean;
import com.renrafen.mall.usercenter.view.ScanHistoryView;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ScanHistoryPresenter extends BasePresenter<ScanHistoryView> {

    /**
     * Stays 0 until a reply arrives, so the first request asks for page 1.
     */
    private int pageNum;
    private boolean isLastPage;


    public ScanHistoryPresenter(@NotNull ScanHistoryView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final boolean getLastPage() {
        return this.isLastPage;
    }

    public final void loadHistory() {
        // While no page has arrived (pageNum below 1), onDismiss2 is called; otherwise the content
        // view is made visible.
        if (this.pageNum < 1) {
            this.view.onDismiss2();
        } else {
            this.view.getContentView().setVisibility(View.VISIBLE);
        }
        HashMap dataMap = new HashMap();
        dataMap.put("type", "product");
        dataMap.put("category", "all");
        // For example, pageNum 0 sends "1", and after a reply with page_num 4 the next call sends
        // "5".
        dataMap.put("page", String.valueOf(pageNum + 1));
        // Load scan history
        RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_SCAN_HISTORY_LIST.getPath());
        request.setParams(dataMap);
        request.setData(new ApiResponseData(ScanHistoryBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<ScanHistoryBean>>() {

            @Override
            public void onSuccess(ApiResponseData<ScanHistoryBean> responseData) {
                // The page number is taken from the server response, not incremented locally.
                // It is updated before the view reads it.
                ScanHistoryPresenter.this.pageNum = responseData.data.page_num;
                ScanHistoryPresenter.this.isLastPage = (responseData.data.is_last_page == 0);
                view.showScanHistory(responseData.data);
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                // Null tells the view that loading failed; pageNum stays, so a retry repeats the
                // same page.
                view.showScanHistory(null);
            }

            @Override
            public void onFailure(ApiResponseData<ScanHistoryBean> responseData) {
                view.showScanHistory(null);
            }
        });
        request.send();
    }

    public final void deleteHistory(@NotNull final String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");

        final HashMap dataMap = new HashMap();
        // Only the history id is sent here, with no type parameter, unlike the list request.
        dataMap.put("id", id);

        // Matched by view.onConfirm in every one of the three callbacks below.
        view.onDismiss2();

        // delete scan history
        final RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_DELETE_SCAN_HISTORY.getPath());
        request.setParams(dataMap);
        request.setData(new ApiResponseData(EasyStatusBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<EasyStatusBean>>() {

            @Override
            public void onSuccess(ApiResponseData<EasyStatusBean> responseData) {
                view.onConfirm();
                // The view receives true only for status 1; any other value is reported as false.
                view.updateItemState(id, responseData.data.status == 1);
            }

            @Override
            public void onFailure(ApiResponseData<EasyStatusBean> responseData) {
                view.onConfirm();
                // Shows the server's message from the failed response.
                ToastUtils.showShort(responseData.message);
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                ToastUtils.showShort(error.message);
                view.onConfirm();
            }
        });
        request.send();
    }
}
