/*
 * Parses the cart API response and then post-processes it. After the base class fills data,
 * parseData links each suit, item and delivery block back to its group and records whether any
 * item may be added to favorites. Group-level methods later remove or replace entries in
 * data.cart.groups by matching group_key. The replace*Info methods copy header fields from a fresh
 * response onto this cached one without touching its groups. Accessors return defaults when data,
 * cart or a field is missing.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

import android.text.TextUtils;

import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class ShowShopCarData extends ApiResponseData<ShowShopCarData.DataBean> {
    public ShowShopCarData() {
        super(ShowShopCarData.DataBean.class);
    }

    /**
     * Recomputed on every parseData; it becomes true as soon as any item has
     * is_show_add_fav_button equal to 1.
     */
    private boolean mHasCanFavGoods = false;

    @Override
    protected void parseData(String jsonData) {
        // The superclass must parse first so that data is populated before the link-up walk below.
        super.parseData(jsonData);
        mHasCanFavGoods = false;
        JSONArray dealHashIDs = new JSONArray();
        JSONArray pdIDs = new JSONArray();
        JSONArray skus = new JSONArray();
        if (hasGroup()) {
            boolean hasValidGroup = false;
            for (GroupsBean groupsBean : data.cart.groups) {
                // Groups without suits are skipped entirely, so their delivery_info parent is not
                // set either.
                if (groupsBean.suits == null || groupsBean.suits.isEmpty()) {
                    continue;
                }
                if (!hasValidGroup && !TextUtils.isEmpty(groupsBean.right_desc)) {
                    hasValidGroup = true;
                }
                for (SuitsBean suitsBean : groupsBean.suits) {
                    // parent is set before the empty-items check, so even a suit with no items
                    // points to its group.
                    suitsBean.parent = groupsBean;
                    if (suitsBean.items == null || suitsBean.items.isEmpty()) {
                        continue;
                    }
                    for (int j = 0, len = suitsBean.items.size(); j < len; j++) {
                        CartItemsBean itemsBean = suitsBean.items.get(j);
                        // init receives the group, the suit and the item's index within that suit,
                        // for example 0 for the first item.
                        itemsBean.init(groupsBean, suitsBean, j);
                        // 默认需是1，不为1不展示
                        mHasCanFavGoods |= itemsBean.is_show_add_fav_button == 1;
                        dealHashIDs.put(itemsBean.deal_hash_id);
                        pdIDs.put(itemsBean.product_id);
                        skus.put(itemsBean.sku);
                    }
                }
                if (groupsBean.delivery_info != null) {
                    groupsBean.delivery_info.parent = groupsBean;
                }
            }
        }
    }

    /**
     * Removes only the first group whose group_key matches. data, cart, groups and each stored
     * group_key must be non-null, or a NullPointerException is thrown.
     */
    public void deleteCacheData(GroupsBean groupsBean) {
        for (int j = 0; j < data.cart.groups.size(); j++) {
            if (data.cart.groups.get(j).group_key.equals(groupsBean.group_key)) {
                data.cart.groups.remove(j);
                break;
            }
        }
    }

    /**
     * For each requested group, removes at most one matching stored group. The inner loop restarts
     * from 0 after each removal, so shifted indices cause no skips. Keys that are absent from the
     * cart are ignored.
     */
    public void deleteCacheData(List<GroupsBean> groupsBeans) {
        if (groupsBeans == null || groupsBeans.isEmpty()) {
            return;
        }
        for (int i = 0; i < groupsBeans.size(); i++) {
            for (int j = 0; j < data.cart.groups.size(); j++) {
                if (data.cart.groups.get(j).group_key.equals(groupsBeans.get(i).group_key)) {
                    data.cart.groups.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * Puts newGroupsBean at the same index, so list order is kept; nothing happens if no key
     * matches.
     */
    public void replaceGroupsBean(GroupsBean oldGroupsBean, GroupsBean newGroupsBean) {
        for (int j = 0; j < data.cart.groups.size(); j++) {
            if (data.cart.groups.get(j).group_key.equals(oldGroupsBean.group_key)) {
                data.cart.groups.set(j, newGroupsBean);
                break;
            }
        }
    }

    /**
     * Returns the live list held in data, so changes made by the caller alter the cached cart;
     * returns null when there are no groups.
     */
    public List<GroupsBean> getGroupBeans() {
        if (hasGroup()) {
            return data.cart.groups;
        } else {
            return null;
        }
    }

    public void replaceDataBasicInfo(ShowShopCarData netData) {
        if (data != null && netData != null && netData.data != null) {
            data.replaceBasicInfo(netData.data);
        }
    }

    /**
     * Only cart header fields such as status, sum and check_version are copied; this object's
     * groups stay as they are.
     */
    public void replaceCartBasicInfo(ShowShopCarData netData) {
        if (data != null && netData != null && netData.data != null) {
            data.replaceCartInfo(netData.data);
        }
    }

    public boolean hasCanFavGoods() {
        return mHasCanFavGoods;
    }

    public boolean hasGroup() {
        return data != null && data.cart != null && data.cart.groups != null && !data.cart.groups.isEmpty();
    }

    /**
     * -1 signals that no data has been parsed.
     */
    public long getServerCurrentTime() {
        return data == null ? -1L : data.server_current_time;
    }

    public String getEmptyMessage() {
        return data != null && data.cart != null && data.cart.message != null ? data.cart.message : "";
    }

    /**
     * Returns the same field as getCheckVersion, but gives an empty string instead of null when it
     * is missing.
     */
    public String getDeliveryVersion() {
        return data != null && data.cart != null && data.cart.check_version != null ? data.cart.check_version : "";
    }

    public String getCheckVersion() {
        return data != null && data.cart != null && data.cart.check_version != null ? data.cart.check_version : null;
    }

    public String getCalType() {
        return data != null && data.cart != null ? data.cart.cal_type : null;
    }

    public DataBean.CartBean getCartBean() {
        return data == null ? null : data.cart;
    }

    public DataBean.RecommendParams getRecommendParams() {
        return data == null ? null : data.recommend;
    }

    /**
     * 是否开启推荐商品
     */
    public boolean isRecommendEnable() {
        return data != null && data.recommend != null && data.recommend.enable == 1;
    }

    /**
     * 获取一共有多少个可结算商品
     */
    public int getTotalCountExcludeExpiredGoods() {
        // Sums each group's own count, and is 0 when there are no groups; for example, groups
        // reporting 2 and 3 give 5.
        int result = 0;
        if (data == null || data.cart == null || data.cart.groups == null) {
            return result;
        }

        Iterator groupsIterator = data.cart.groups.iterator();
        while (groupsIterator.hasNext()) {
            GroupsBean groupsBean = (GroupsBean) groupsIterator.next();
            result += groupsBean.getTotalCountExcludeExpiredGoods();
        }
        return result;
    }

    public static class DataBean {
        public String notice;
        public CartBean cart;
        public long server_current_time;
        public RecommendParams recommend;

        public static class RecommendParams {
            public String params; // 请求参数
            public int enable; // 是否开启推荐, 1: 开启, 0: 不开启
            public int fields_show;
        }


        public static class CartBean {

            public String message;
            public int status;
            public String cart_update_time;
            public int item_limit;
            public int confirm_limit;
            public int remain_time;
            public String cal_type;
            public String check_version;
            public Summary sum;
            public List<GroupsBean> groups;

            public void replaceBasicInfo(CartBean cartBean) {
                status = cartBean.status;
                message = cartBean.message;
                cart_update_time = cartBean.cart_update_time;
                item_limit = cartBean.item_limit;
                confirm_limit = cartBean.confirm_limit;
                remain_time = cartBean.remain_time;
                check_version = cartBean.check_version;
                // sum is shared by reference with the source cart rather than copied field by
                // field.
                sum = cartBean.sum;
                cal_type = cartBean.cal_type;
            }

        }

        public static class Summary {

            public String total_amount;
            public String rebate_total_amount_desc;
            public String total_amount_desc;
            public int quantity;
            public float rebate_total_amount;

        }

        public void replaceBasicInfo(DataBean dataBean) {
            if (dataBean != null) {
                notice = dataBean.notice;
            }
        }

        /**
         * dataBean must not be null, and this cart must be non-null whenever the incoming cart is.
         */
        public void replaceCartInfo(DataBean dataBean) {
            if (dataBean.cart != null) {
                cart.replaceBasicInfo(dataBean.cart);
            }
        }
    }

}
