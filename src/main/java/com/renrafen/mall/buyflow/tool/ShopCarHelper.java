package com.renrafen.mall.buyflow.tool;

import com.renrafen.mall.buyflow.bean.shopcar.GroupsBean;
import com.renrafen.mall.buyflow.bean.shopcar.RecommendProductData;
import com.renrafen.mall.buyflow.bean.shopcar.ShopCarBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面状态缓存（进程内单例）：推荐数据、最近一次选中/删除请求涉及的分组与商品、
 * 编辑模式下选中的商品 key。ShopCartFragment 销毁时调用 clear()。
 */
public class ShopCarHelper {

    private static final ShopCarHelper INSTANCE = new ShopCarHelper();

    private RecommendProductData recommendData;
    // selectGoods / deleteItems 请求涉及的分组，返回后按 group_key 替换
    private List<GroupsBean> selectedGroups;
    // selectGoods 请求涉及的条目及选中标记
    private List<ShopCarBaseBean> cartItems;
    private boolean selectAll;
    // 编辑模式下选中的商品 key，未保存过时为 null
    private List<String> editSelectedKeys;
    private GroupsBean currentGroup;
    private String selectedJson;

    private ShopCarHelper() {
    }

    public static ShopCarHelper getInstance() {
        return INSTANCE;
    }

    public RecommendProductData getRecommendData() {
        return recommendData;
    }

    public void saveRecommendData(RecommendProductData data) {
        recommendData = data;
    }

    public List<GroupsBean> getSelectedGroups() {
        return selectedGroups;
    }

    public void saveSelectedGroups(List<GroupsBean> groups) {
        selectedGroups = groups;
    }

    public List<ShopCarBaseBean> getCartItems() {
        return cartItems;
    }

    public void saveCartItems(List<ShopCarBaseBean> items) {
        cartItems = items;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public List<String> getEditSelectedKeys() {
        return editSelectedKeys;
    }

    public void saveSelectedKeys(List<String> keys) {
        editSelectedKeys = keys == null ? null : new ArrayList<>(keys);
    }

    /**
     * 清除编辑模式下的选中 key；keys 为 null 时全部清除
     */
    public void clearSelections(List<String> keys) {
        if (keys == null || editSelectedKeys == null) {
            editSelectedKeys = null;
        } else {
            editSelectedKeys.removeAll(keys);
        }
    }

    public void setCurrentGroup(GroupsBean group) {
        currentGroup = group;
    }

    public void setSelectedJson(String json) {
        selectedJson = json;
    }

    public void clear() {
        recommendData = null;
        selectedGroups = null;
        cartItems = null;
        selectAll = false;
        editSelectedKeys = null;
        currentGroup = null;
        selectedJson = null;
    }
}
