package com.renrafen.mall.usercenter;

import com.renrafen.mall.baselib.router.interceptor.PermissionInterceptor;
import com.renrafen.mall.usercenter.activity.AddressListActivity;
import com.renrafen.mall.usercenter.activity.CollectionListActivity;
import com.renrafen.mall.usercenter.activity.HelpActivity;
import com.renrafen.mall.usercenter.activity.ScanHistoryListActivity;
import com.renrafen.mall.usercenter.activity.SettingActivity;
import com.renrafen.mall.usercenter.activity.VoucherMainActivity;
import com.renrafen.mall.usercenter.activity.order.OrderDetailActivity;
import com.renrafen.mall.usercenter.activity.order.OrderListActivity;
import com.renrafen.mall.usercenter.activity.order.OrderTrackActivity;
import com.renrafen.mall.usercenter.activity.userprofile.EditGenderActivity;
import com.renrafen.mall.usercenter.activity.userprofile.SelectPictureActivity;
import com.renrafen.mall.usercenter.activity.userprofile.SetEmailActivity;
import com.renrafen.mall.usercenter.activity.userprofile.SetUserNameActivity;
import com.renrafen.mall.usercenter.activity.userprofile.UserProfileActivity;
import com.renrafen.mall.usercenter.developer.DeveloperOptionsActivity;
import com.lzh.nonview.router.module.a_2;
import com.lzh.nonview.router.module.b_2;
import com.lzh.nonview.router.module.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for this module: each URI string opens the activity given here. Keys must stay
 * unique, since a second put with the same key replaces the earlier rule without warning.
 */
public class RouterRuleCreator implements c_2 {

    /**
     * This module adds nothing to this map; a new empty map is returned on every call.
     */
    @Override
    public Map<String, Object> a() {
        return new HashMap<>();
    }

    @Override
    public Map<String, b_2> b() {
        // A new map is built on every call, so each caller gets its own instance.
        Map<String, b_2> routeRule = new HashMap<>();

        b_2 addressListRule = new b_2(AddressListActivity.class);
        routeRule.put("ambermall://page/address_list", addressListRule);

        b_2 collectionListRule = new b_2(CollectionListActivity.class);
        routeRule.put("ambermall://page/favorite/product-list", collectionListRule);

        b_2 helpRule = new b_2(HelpActivity.class);
        routeRule.put("ambermall://page/about", helpRule);

        b_2 scanHistoryListRule = new b_2(ScanHistoryListActivity.class);
        routeRule.put("ambermall://page/browse-history", scanHistoryListRule);

        b_2 settingsRule = new b_2(SettingActivity.class);
        routeRule.put("ambermall://page/setting", settingsRule);

        b_2 updateGenderRule = new b_2(EditGenderActivity.class);
        routeRule.put("ambermall://page/userinfo/gender", updateGenderRule);

        b_2 updateImageRule = new b_2(SelectPictureActivity.class);
        routeRule.put("ambermall://page/select_picture_activity", updateImageRule);
        // Only this route gets PermissionInterceptor; every other route here has none. The rule
        // was already put in the map, but the map holds this same object, so adding the
        // interceptor afterwards still applies.
        updateImageRule.a(PermissionInterceptor.class);

        b_2 updateUserNameRule = new b_2(SetUserNameActivity.class);
        routeRule.put("ambermall://page/userinfo/username", updateUserNameRule);

        b_2 userProfileInfoRule = new b_2(UserProfileActivity.class);
        routeRule.put("ambermall://page/userinfo", userProfileInfoRule);

        b_2 developerOptionRule = new b_2(DeveloperOptionsActivity.class);
        routeRule.put("ambermall://page/developer_options", developerOptionRule);

        b_2 orderDetailRule = new b_2(OrderDetailActivity.class);
        routeRule.put("ambermall://page/account/order/detail", orderDetailRule);

        b_2 orderListRule = new b_2(OrderListActivity.class);
        routeRule.put("ambermall://page/account/order/type", orderListRule);

        b_2 orderTrackRule = new b_2(OrderTrackActivity.class);
        routeRule.put("ambermall://page/account/order/track", orderTrackRule);

        b_2 sendEmailRule = new b_2(SetEmailActivity.class);
        // This key uses "action" where the others use "page"; links must use exactly this string
        // to reach SetEmailActivity.
        routeRule.put("ambermall://action/userinfo/email", sendEmailRule);

        b_2 mVoucherMain = new b_2(VoucherMainActivity.class);
        routeRule.put("ambermall://page/cash-coupons", mVoucherMain);
        return routeRule;
    }

    /**
     * This module adds nothing to this map either.
     */
    @Override
    public Map<String, a_2> c() {
        return new HashMap<>();
    }
}
