/*
 * Pages through search results and loads the filter panel, sending results to SearchListView. page
 * holds the last page number the server reported, and each list request asks for page + 1. A
 * first-page call resets page to 0, so the request asks for page 1. loadList and loadFilters both
 * finish every outcome with onConfirm.
 */
package com.renrafen.mall.category.presenter;

import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.category.bean.SearchListData;
import com.renrafen.mall.category.endpoint.SearchEndpoint;
import com.renrafen.mall.category.view.SearchListView;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.Map;

public class SearchListPresenter extends BasePresenter<SearchListView> {

    /**
     * 0 means no page has loaded yet. After each successful load it takes the server's page_num,
     * not a local increment.
     */
    private int page = 0;

    public SearchListPresenter(SearchListView view) {
        super(view);
    }

    public int getPage() {
        return page;
    }

    /**
     * The "page" entry is written into the caller's map, so the key stays there after the call.
     * Example: after the server returns page_num 2, a follow-up call sends "3".
     */
    public void loadList(Map<String, String> params, boolean isTheFirstPage) {
        if (isTheFirstPage) {
            page = 0;
            view.onDismiss2();
        }

        params.put("page", String.valueOf(page + 1));
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(SearchEndpoint.TYPE_SEARCH_DATA_LIST.getPath());
        request.setData(new ApiResponseData<SearchListData>(SearchListData.class));
        request.setCallback(new ApiCallback<ApiResponseData<SearchListData>>() {
            @Override
            public void onFailure(ApiResponseData<SearchListData> responseData) {
                // Failure shows the refreshing state, not the error state; showError is used only
                // in onError.
                view.showRefreshing();
                view.onConfirm();
            }

            @Override
            public void onSuccess(ApiResponseData<SearchListData> responseData) {
                // A response with null data goes through the failure path, so page is left
                // unchanged and a retry asks for the same page again.
                if (responseData.data != null) {
                    page = responseData.data.page_num;
                    view.showList(responseData.data);
                    view.onConfirm();
                } else {
                    onFailure(responseData);
                }
            }

            @Override
            public void onError(ApiError error) {
                view.showError();
                view.onConfirm();
            }
        });
        request.send();
    }

    /**
     * Filter data is passed to showFilter as received, even if it is null. onSuccess calls
     * onConfirm before showFilter, while the other two outcomes call onConfirm last.
     */
    public void loadFilters(Map<String, String> params) {
        view.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(SearchEndpoint.TYPE_SEARCH_FILTER.getPath());
        request.setData(new ApiResponseData<SearchFilterData>(SearchFilterData.class));
        request.setCallback(new ApiCallback<ApiResponseData<SearchFilterData>>() {
            @Override
            public void onFailure(ApiResponseData<SearchFilterData> errorBody) {
                view.showEmpty();
                view.onConfirm();
            }

            @Override
            public void onSuccess(ApiResponseData<SearchFilterData> responseData) {
                view.onConfirm();
                view.showFilter(responseData.data);
            }

            @Override
            public void onError(ApiError error) {
                view.showError();
                view.onConfirm();
            }
        });
        request.send();
    }
}
