/*
 * Loads the user's collected products page by page and removes single collections, reporting
 * results to a CollectionListView. pageNum and isLastPage hold the paging state between calls.
 * Each load asks for pageNum + 1, and a successful reply replaces both fields from the response.
 * Failures leave both unchanged, so the next call asks for the same page again. Removal sends one
 * delete request and hands the server's status back to the view for that id.
 */
package com.renrafen.mall.usercenter.presenter;

import android.view.View;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.CollectionListResp;
import com.renrafen.mall.usercenter.bean.EasyStatusBean;
import com.renrafen.mall.usercenter.view.CollectionListView;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionPresenter extends BasePresenter<CollectionListView> {

    /**
     * Stays 0 until the first successful load, so the first request asks for page 1.
     */
    private int pageNum;
    private boolean isLastPage;

    public CollectionPresenter(@NotNull CollectionListView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final boolean getLastPage() {
        return this.isLastPage;
    }

    public final void loadCollections() {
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
        // For example, after a reply with page_num 2 this sends "3".
        dataMap.put("page", String.valueOf(pageNum + 1));
        // Load collections
        RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_COLLECTION_LIST.getPath());
        request.setParams(dataMap);
        request.setData(new ApiResponseData(CollectionListResp.class));
        request.setCallback(new ApiCallback<ApiResponseData<CollectionListResp>>() {

            @Override
            public void onSuccess(ApiResponseData<CollectionListResp> responseData) {
                // The page number comes from the server's page_num, not from a local increment.
                // It is updated before the view reads it.
                CollectionPresenter.this.pageNum = responseData.data.page_num;
                CollectionPresenter.this.isLastPage = (responseData.data.is_last_page == 0);
                view.showCollectionList(responseData.data);
            }

            @Override
            public void onFailure(ApiResponseData<CollectionListResp> responseData) {
                // Null tells the view that the load failed; the paging state is left as it was.
                view.showCollectionList(null);
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                view.showCollectionList(null);
            }
        });
        request.send();
    }

    public final void removeCollection(@NotNull final String id) {
        Intrinsics.checkParameterIsNotNull(id,"id");

        final HashMap dataMap = new HashMap();
        dataMap.put("type", "product");
        dataMap.put("item_id", id);

        // All three callbacks call view.onConfirm, closing the pair opened here.
        view.onDismiss2();

        // delete collection
        final RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_COLLECTION_DEL.getPath());
        request.setParams(dataMap);
        request.setData(new ApiResponseData(EasyStatusBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<EasyStatusBean>>() {


            @Override
            public void onSuccess(ApiResponseData<EasyStatusBean> responseData) {
                view.onConfirm();
                // The view receives true only when the response status is exactly 1; any other
                // status is reported as false.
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
                // Transport errors show the error's own message rather than a server message.
                ToastUtils.showShort(error.message);
                view.onConfirm();
            }
        });
        request.send();
    }
}
