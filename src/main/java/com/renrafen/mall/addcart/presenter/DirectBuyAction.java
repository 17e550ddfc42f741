/*
 * Handles a buy-now route. It logs one click event, with the same material id and page, to
 * Facebook, AppsFlyer and Branch, and calls onDismiss2 when the context is a BaseActivity. It then
 * posts every route parameter to the direct-buy endpoint. The response goes to a
 * DirectBuyCallback, which opens the returned URL and reports the outcome to the pipe callback.
 */
package com.renrafen.mall.addcart.presenter;

import android.content.Context;
import android.os.Bundle;

import com.renrafen.mall.addcart.R;
import com.renrafen.mall.addcart.api.CartApi;
import com.renrafen.mall.addcart.data.DirectBuyBean;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.route.RouteHandler;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DirectBuyAction implements RouteHandler {

    @Override
    public void handleRoute(Context context, Bundle params, PipeCallback<Boolean> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(params, "params");
        // The items value is the content id for all three trackers and Branch's search query; it
        // is checked for null before the AppsFlyer map is built, so a bundle without items stops
        // there with an exception.
        String contentId = params.getString("items");
        Bundle facebook = new Bundle();
        facebook.putString("fb_content_id", contentId);
        facebook.putString("fb_content_type", contentId);
        facebook.putString("fb_currency", ResourceUtils.getString(R.string.locale_currency));
        facebook.putString("material_id", "button_buy_now");
        facebook.putString("material_page", "page_details");
        AppEventsLogger.newLogger(context).logEvent("click_material", facebook);
        Map variables = new HashMap();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)contentId, "contentId");

        variables.put("af_content_type", contentId);
        variables.put("af_content_id", contentId);
        variables.put("material_id", "button_buy_now");
        variables.put("material_page", "page_details");
        AppsFlyerLib.getInstance().trackEvent(context, "click_material", variables);
        BranchEvent branch = new BranchEvent("click_material");
        branch.setCurrency(CurrencyType.INR);
        branch.addCustomDataProperty("material_id", "button_buy_now");
        branch.addCustomDataProperty("material_page", "page_details");
        branch.setSearchQuery(contentId);
        branch.logEvent(context);
        // onDismiss2 runs before the request is sent; DirectBuyCallback later calls onConfirm on
        // the same activity on every outcome.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).onDismiss2();
        }

        // Every key, items included, is forwarded as a string via toString, so an int value of 5
        // is sent as "5".
        Map paramMap = new HashMap();
        Iterator keys = params.keySet().iterator();

        while (keys.hasNext()) {
            String key = (String)keys.next();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)key, "key");
            paramMap.put(key, params.get(key).toString());
        }

        RequestBuilder request = new RequestBuilder();
        request.setParams(paramMap);
        request.setPath(CartApi.DIRECT_BUY.getPath());
        // The response body is parsed into a DirectBuyBean, whose url field the callback opens on
        // success.
        request.setData(new ApiResponseData(DirectBuyBean.class));
        request.setCallback(new DirectBuyCallback(context, callback));
        request.send();
    }

}
