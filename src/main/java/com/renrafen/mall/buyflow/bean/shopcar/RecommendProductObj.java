/*
 * Holds one recommendation module parsed from JSON by fastjson: a module key, a title and a
 * product list. Call initData after parsing so that each product's isOtherBuy flag matches whether
 * the module is "v2". isEmpty treats a null product list and an empty one alike.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecommendProductObj {

    @JSONField(name = "product_title")
    public String product_title;
    @JSONField(name = "module")
    public String module;

    @JSONField(name = "product")
    public List<RecommendProduct> products;


    /**
     * 初始化数据
     */
    public void initData() {
        if (products != null) {
            // The literal is the receiver, so the check is case-insensitive and null-safe: a
            // missing module gives false for every product.
            boolean isOtherBuy = "v2".equalsIgnoreCase(module);
            for (RecommendProduct product : products) {
                product.isOtherBuy = isOtherBuy;
            }
        }
    }

    public boolean isEmpty() {
        return products == null || products.size() == 0;
    }

    public static class RecommendProduct extends ShopCarBaseBean {
        public String image;
        public String item_url;
        public String item_id;
        public String product_name;
        public String comment_and_sale_num;
        public List<String> promotion_rule_info;
        public String discounted_price;
        public String praise_rate;
        public String original_price;
        public String type;
        public String settling_accounts_forms;
        public RecommendTitleObj parent;
        /**
         * Set only by the enclosing object's initData, which overwrites any earlier value for
         * every product in the list.
         */
        public boolean isOtherBuy;

        @Override
        public int getItemType() {
            return 8;
        }
    }

}
