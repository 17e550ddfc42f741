/*
 * A cart suit row holding items; parent is set to its owning group while ShowShopCarData parses
 * the response.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

import java.util.List;

public class SuitsBean extends ShopCarBaseBean {
    public String title;
    public String label;
    public String link;
    public String link_label;
    public int type;
    public List<CartItemsBean> items;
    public GroupsBean parent;

    public SuitsBean() {
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
