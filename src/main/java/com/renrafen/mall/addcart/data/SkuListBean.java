package com.renrafen.mall.addcart.data;

import java.util.List;
import java.util.Map;

/**
 * The /api/product/sku_list data: the product's SKUs, the filters to choose them by (type
 * "filter", plus one "qty" entry with the quantity bounds), the default SKU and the action
 * buttons. Field names match the response keys.
 */
public class SkuListBean {
    private List<SkuDetail> list;
    private String default_sku;
    private String type;
    private List<SkuFilter> filters;
    private SkuPrice price;
    private String product_img;
    private List<ActionMap> action_map;

    public List<SkuDetail> getList() {
        return list;
    }

    public void setList(List<SkuDetail> list) {
        this.list = list;
    }

    public String getDefault_sku() {
        return default_sku;
    }

    public void setDefault_sku(String default_sku) {
        this.default_sku = default_sku;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SkuFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SkuFilter> filters) {
        this.filters = filters;
    }

    public SkuPrice getPrice() {
        return price;
    }

    public void setPrice(SkuPrice price) {
        this.price = price;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public List<ActionMap> getAction_map() {
        return action_map;
    }

    public void setAction_map(List<ActionMap> action_map) {
        this.action_map = action_map;
    }

    /**
     * One SKU. filters maps each filter key to this SKU's value, e.g. {"Color":"Red"}.
     */
    public static class SkuDetail {
        private String sku;
        private String name;
        private String item_id;
        private List<ActionMap> action_map;
        private SkuPrice price;
        private String stock;
        private String img;
        private Map<String, String> filters;
        private String product_tag;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public List<ActionMap> getAction_map() {
            return action_map;
        }

        public void setAction_map(List<ActionMap> action_map) {
            this.action_map = action_map;
        }

        public SkuPrice getPrice() {
            return price;
        }

        public void setPrice(SkuPrice price) {
            this.price = price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public Map<String, String> getFilters() {
            return filters;
        }

        public void setFilters(Map<String, String> filters) {
            this.filters = filters;
        }

        public String getProduct_tag() {
            return product_tag;
        }

        public void setProduct_tag(String product_tag) {
            this.product_tag = product_tag;
        }
    }

    /**
     * A button: action is "add_cart", "direct_pay" or "redirect" (which opens link). color is
     * "#RRGGBB", sub_title may hold HTML, and params are sent with the action.
     */
    public static class ActionMap {
        private String action;
        private String link;
        private String color;
        private String title;
        private String sub_title;
        private Map<String, String> params;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    /**
     * type "filter" offers values under key; type "qty" gives the quantity bounds in min and max.
     */
    public static class SkuFilter {
        private String type;
        private String key;
        private String name;
        private List<String> values;
        private String max;
        private String min;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }
    }

    public static class SkuPrice {
        private String sell_price;
        private String market_price;

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }
    }
}
