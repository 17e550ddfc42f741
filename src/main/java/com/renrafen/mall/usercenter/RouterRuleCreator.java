/*
 * Supplies the route table for the user-center pages: each call to createActivityRouteRules builds
 * a fresh HashMap from URI strings to ActivityRouteRule objects, each wrapping one activity class.
 * The creator-rule and action-rule methods each return a new empty map. The map keys are the exact
 * strings that must be requested to open each activity. Only the picture-selection route carries
 * an interceptor. The class holds no state, so repeated calls return equal but separate maps.
 */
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
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import java.util.HashMap;
import java.util.Map;

public class RouterRuleCreator implements RouteCreator {

    @Override
    public Map<String, Object> createCreatorRouteRule() {
        // No creator rules are registered, and a new empty map is returned on every call rather
        // than a shared one.
        return new HashMap<>();
    }

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        // All fifteen keys below are distinct, so no put replaces an earlier rule. Reusing a key
        // would silently overwrite the earlier rule, because HashMap keeps only the last value per
        // key.
        Map<String, ActivityRouteRule> routeRule = new HashMap<>();

        ActivityRouteRule addressListRule = new ActivityRouteRule(AddressListActivity.class);
        routeRule.put("ambermall://page/address_list", addressListRule);

        ActivityRouteRule collectionListRule = new ActivityRouteRule(CollectionListActivity.class);
        routeRule.put("ambermall://page/favorite/product-list", collectionListRule);

        ActivityRouteRule helpRule = new ActivityRouteRule(HelpActivity.class);
        routeRule.put("ambermall://page/about", helpRule);

        ActivityRouteRule scanHistoryListRule = new ActivityRouteRule(ScanHistoryListActivity.class);
        routeRule.put("ambermall://page/browse-history", scanHistoryListRule);

        ActivityRouteRule settingsRule = new ActivityRouteRule(SettingActivity.class);
        routeRule.put("ambermall://page/setting", settingsRule);

        ActivityRouteRule updateGenderRule = new ActivityRouteRule(EditGenderActivity.class);
        routeRule.put("ambermall://page/userinfo/gender", updateGenderRule);

        ActivityRouteRule updateImageRule = new ActivityRouteRule(SelectPictureActivity.class);
        routeRule.put("ambermall://page/select_picture_activity", updateImageRule);
        // The interceptor is added after the put and still takes effect, because the map holds a
        // reference to this same rule object rather than a copy.
        updateImageRule.addInterceptor(PermissionInterceptor.class);

        ActivityRouteRule updateUserNameRule = new ActivityRouteRule(SetUserNameActivity.class);
        routeRule.put("ambermall://page/userinfo/username", updateUserNameRule);

        ActivityRouteRule userProfileInfoRule = new ActivityRouteRule(UserProfileActivity.class);
        // This key is a prefix of the gender and username keys above but is a separate entry; the
        // map itself matches whole strings only.
        routeRule.put("ambermall://page/userinfo", userProfileInfoRule);

        ActivityRouteRule developerOptionRule = new ActivityRouteRule(DeveloperOptionsActivity.class);
        routeRule.put("ambermall://page/developer_options", developerOptionRule);

        ActivityRouteRule orderDetailRule = new ActivityRouteRule(OrderDetailActivity.class);
        routeRule.put("ambermall://page/account/order/detail", orderDetailRule);

        ActivityRouteRule orderListRule = new ActivityRouteRule(OrderListActivity.class);
        routeRule.put("ambermall://page/account/order/type", orderListRule);

        ActivityRouteRule orderTrackRule = new ActivityRouteRule(OrderTrackActivity.class);
        routeRule.put("ambermall://page/account/order/track", orderTrackRule);

        ActivityRouteRule sendEmailRule = new ActivityRouteRule(SetEmailActivity.class);
        routeRule.put("ambermall://action/userinfo/email", sendEmailRule);

        ActivityRouteRule mVoucherMain = new ActivityRouteRule(VoucherMainActivity.class);
        routeRule.put("ambermall://page/cash-coupons", mVoucherMain);
        return routeRule;
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        // No action routes are registered here, and the empty map is new on each call.
        return new HashMap<>();
    }
}
