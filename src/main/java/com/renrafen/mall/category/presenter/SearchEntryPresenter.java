/*
 * Presenter for the search entry screen. It requests suggestions for a typed keyword and the
 * category tree, and pushes each result to SearchCategoryView. It also opens the results page for
 * a keyword. Failure paths pass null to the view, so the view's show methods must accept null.
 * loadCategories calls onDismiss2 before sending and onConfirm in each of its three callbacks.
 */
package com.renrafen.mall.category.presenter;

import android.os.Bundle;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.category.bean.SearchCategoryListData;
import com.renrafen.mall.category.bean.SearchSuggestionListData;
import com.renrafen.mall.category.endpoint.SearchEndpoint;
import com.renrafen.mall.category.view.SearchCategoryView;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

public class SearchEntryPresenter extends BasePresenter<SearchCategoryView> {

    public SearchEntryPresenter(SearchCategoryView view) {
        super(view);
    }

    /**
     * All three outcomes call showSuggestions, and only onSuccess passes data, so the view must
     * treat null as having no suggestions.
     */
    public void loadSuggestions(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(SearchEndpoint.TYPE_SEARCH_SUGGESTION.getPath());
        request.setData(new SearchSuggestionListData());
        request.setCallback(new ApiCallback<SearchSuggestionListData>() {

            @Override
            public void onFailure(SearchSuggestionListData errorBody) {
                view.showSuggestions(null);
            }

            @Override
            public void onSuccess(SearchSuggestionListData responseData) {
                view.showSuggestions(responseData);
            }

            @Override
            public void onError(ApiError error) {
                view.showSuggestions(null);
            }
        });
        request.send();
    }

    /**
     * The second argument of showCategoryList is true only in onError, which lets the view tell an
     * error callback apart from a failure callback. Both still pass null data.
     */
    public void loadCategories() {
        view.onDismiss2();

        RequestBuilder request = new RequestBuilder();
        request.setPath(SearchEndpoint.TYPE_SEARCH_CATEGORY.getPath());
        request.setData(new SearchCategoryListData());
        request.setCallback(new ApiCallback<SearchCategoryListData>() {
            @Override
            public void onFailure(SearchCategoryListData errorBody) {
                view.showCategoryList(null, false);
                view.onConfirm();
            }

            @Override
            public void onSuccess(SearchCategoryListData responseData) {
                view.showCategoryList(responseData, false);
                view.onConfirm();
            }

            @Override
            public void onError(ApiError error) {
                view.showCategoryList(null, true);
                view.onConfirm();
            }
        });
        request.send();
    }

    /**
     * The route URI carries only the path and a bare "?"; all parameters go in the Bundle. The
     * keyword is sent under both "search" and "sellLabel".
     */
    public void openSearch(String keyword) {
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("ambermall://page/search").append("?");
        Bundle bundle = new Bundle();
        bundle.putString("search", keyword);
        // The source tags are fixed values, so every search opened here is reported the same way
        // no matter where the keyword came from.
        bundle.putString("search_word_type", "historyword");
        bundle.putString("search_source", "mSearch");
        bundle.putString("sellType", "mSearch");
        bundle.putString("sellLabel", keyword);
        bundle.putString("search_source_ex", "main_search");

        AmberRouteBuilder amberRouteBuilder = AmberRouteBuilder.open(uriBuilder.toString());
        amberRouteBuilder.putExtras(bundle);
        amberRouteBuilder.start(getContext());
    }
}
