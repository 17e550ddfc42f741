/*
 * One cart SKU line, mapped from JSON, plus client-side state: selection flags for normal mode and
 * edit mode, an expired flag, and layout flags for dashed lines and dividers. getItemType returns
 * 5 for the small view and 4 otherwise, and GroupsBean treats type 5 as an expired row. init links
 * the item to its group and sets the expired and layout flags from its suit and its position in
 * that suit.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

import android.text.TextUtils;

import java.util.List;

/**
 * SKU
 */
public class CartItemsBean extends ShopCarBaseBean {

    public String  item_key;
    public String  item_short_name; //商品名称, 不带属性值信息
    // 购物车显示文案 组装 后为 item_short_name+attr_desc
    public String  attr_desc;       // 商品属性描述，可能为空字符串，此时取item_short_name即可
    public String  item_url;        // 商品详情页链接
    public String  image;           // 商品图片 URL
    public String  goods_price;     // 市场价
    public String  item_price;      // 当前售价
    public String  item_buy_price;  // 购买价
    public int     quantity;        // 选中数量
    public String  type;
    public boolean isExpanded;
    public int sale_type;

    public String sale_status;
    public boolean isExpired;

    public String sku;
    public String item_tag_icon; //商品标签，角标

    public String item_limit_desc; // 商品限购文案
    public int    item_limit;      // 限购数量

    public int check_type;
    /** 当商品需要显示分隔线时为true */
    public boolean showDivider;
    /** 当商品为套装底部子项时为true */
    public boolean showBottomDashed;
    /** 当商品为套装首部子项时为true */
    public boolean showTopDashed;
    /** 商品套装dashed上面的文字 */
    public String label;

    /**select_switch   可不传，不传默认合法
     * 0：不合法，不可选中
     * 1：合法，可选中
     * */
    public String switch_selected;

    public int is_show_add_fav_button;

    public String deal_hash_id;

    public String product_id;

    /** 是否允许修改数量，0：不允许 */
    public int allow_modify_qty;

    public String    view;


    /**
     * Normal-mode selection starts as true and edit-mode selection as false, until GroupsBean
     * recomputes them.
     */
    public boolean selectedNormalModel = true;
    public boolean selectedEditModel = false;

    /** 所属的店铺分组 */
    public GroupsBean parent;

    public String image_tips;

    public String image_tips_color;

    /** 返利文案*/
    public RebateDesc rebate_desc;

    public  String price_desc;

    public List<PromoSaleBean> promo_sale;

    //是否展示含税单价
    public int show_tax_price;

    //原价
    public String original_price;

    @Override
    public int getItemType() {
        // A view of "small", in any case, selects type 5. Anything else, including null, selects
        // type 4. Calling equalsIgnoreCase on the literal avoids a null check.
        return  "small".equalsIgnoreCase(view) ? 5 : 4;
    }


    /**
     * 根据所属分组和套装初始化失效状态与虚线、分隔线的显示
     */
    public void init(final GroupsBean parent, final SuitsBean suit, int index){
        this.parent = parent;
        // A non-empty sale_status marks the item expired. setExpired also clears
        // selectedNormalModel in every case, so after init the normal-mode selection is false
        // until initGoodsSelectStatus sets it again.
        setExpired(!TextUtils.isEmpty(sale_status));

        // suit.items must be non-null here, and index is this item's position in it.
        final int suitSize = suit.items.size();

        // 套装的虚线的展现逻辑: 组合套装中的非失效商品显示虚线
        final boolean showLine = (suit.type == 1 && !TextUtils.isEmpty(suit.link)) && getItemType()!= 5;
        // Dashes apply only to a bundle suit of type 1 with a non-empty link, and only to rows
        // that are not type 5. For example, in a three-item bundle, index 0 and index 1 get a
        // bottom dash if the next row is not type 5. Index 2 never gets one.
        if(showLine){
            showTopDashed = true;
            // 下一个商品同样为非失效商品时显示底部虚线
            showBottomDashed = index<(suitSize-1)
                    && suit.items.get(index+1).getItemType() != 5;
        }
        // 单品，或套装的最后一个商品需要显示一个divider
        if(suit.type==0 || (suit.type == 1 && index==(suitSize-1))){
            // A single-item suit of type 0 always gets a divider. In a bundle, only the last index
            // gets one, for example index 2 of three items.
            showDivider = true;
        }
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
        // Every call, including setExpired(false), unselects the item in normal mode.
        selectedNormalModel = false;
    }

    /**
     * A promotion entry shown for the item. show_coudan and is_disable are int flags.
     */
    public static class PromoSaleBean{

        public String giving_list_mark;

        public String link_word;

        public String rule_item_id;

        public String show_name;

        public String sale_id;

        public String type_name;

        public int show_coudan;
        public String url;
        public int is_disable;

    }

    /**
     * Rebate text split into a prefix and an amount string.
     */
    public static class RebateDesc{

        public String  prefix;
        public String  amount;
    }

}
