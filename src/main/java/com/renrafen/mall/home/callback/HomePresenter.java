/*
 * Builds the home page's promo and card-feed requests, sends them through RequestBuilder, and
 * passes the parsed results to the HomeView given at construction. loadPromo sends only the
 * success result to the view. loadNavPage guards itself with the canRequest flag. A second call is
 * dropped while one is pending. Each of its three callbacks clears the flag, calls view.onConfirm
 * and then one display method.
 */
package com.renrafen.mall.home.callback;

import com.renrafen.mall.home.api.HomeApiType;
import com.renrafen.mall.home.bean.home.HomePageData;
import com.renrafen.mall.home.bean.home.HomePromoBean;
import com.renrafen.mall.home.view.home.HomeView;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.presenter.BasePresenter;

import java.util.HashMap;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Cleared when loadNavPage sends and set again by every callback of that request, so this
     * presenter has at most one nav-page request in flight.
     */
    private boolean canRequest = true;

    public HomePresenter(HomeView view) {
        super(view);
    }

    public void loadPromo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pos", "home");
        RequestBuilder builder = new RequestBuilder();
        builder.setParams(params);
        builder.setPath(HomeApiType.TYPE_PROMO.getPath());
        ApiResponseData<HomePromoBean> response = new ApiResponseData<>(HomePromoBean.class);
        builder.setData(response);
        builder.setCallback(new ApiCallback<ApiResponseData<HomePromoBean>>() {
            @Override
            public void onFailure(ApiResponseData<HomePromoBean> homePageBeanApiResponseData) {

            }

            @Override
            public void onSuccess(ApiResponseData<HomePromoBean> homePageBeanApiResponseData) {
                view.showPromo(homePageBeanApiResponseData.data);
            }

            @Override
            public void onError(ApiError apiError) {

            }
        });
        builder.send();
    }

    /**
     * refresh picks between a first load and a follow-up load and is passed on to the view with
     * the result; showLoading only decides whether view.onDismiss2 is called first.
     */
    public void loadNavPage(final boolean  refresh, boolean showLoading) {
        if (!canRequest) {
            return;
        }
        canRequest = false;
        if (showLoading) {
            view.onDismiss2();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pos", "home");
        params.put("split", "1");
        // Only a non-refresh request carries card_ids, taken from view.getPageName().
        if (!refresh) {
            params.put("card_ids", view.getPageName());
        }
        RequestBuilder builder = new RequestBuilder();
        builder.setParams(params);
        builder.setPath(HomeApiType.TYPE_NAV_PAGE.getPath());
        builder.setData(new HomePageData());
        builder.setCallback(new ApiCallback<HomePageData>() {
            @Override
            public void onFailure(HomePageData responseData) {
                canRequest = true;
                view.onConfirm();
                // A failure still hands the response's dataArray to showMoreCards with the same
                // refresh flag. An error shows the empty state instead.
                view.showMoreCards(refresh, responseData.dataArray);
            }

            @Override
            public void onSuccess(HomePageData responseData) {
                canRequest = true;
                view.onConfirm();
                view.showCards(refresh, responseData.dataArray);
            }

            @Override
            public void onError(ApiError error) {
                canRequest = true;
                view.onConfirm();
                view.showEmpty();
            }
        });
        builder.send();
    }
}
