/*
 * Paged order list model: a notice string, the page number and size, an is_last_page int flag, and
 * a list of order items. Each item carries its ids, status text, summary text, a product list and
 * a button list. The product and button types come from OrderDetailBean, so order lists and order
 * details share those shapes. Most fields follow the getX/setX pattern, so a bean-style JSON
 * reader can fill them, and is_last_page relies on its setter annotation instead.
 */
package com.renrafen.mall.usercenter.bean.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public final class OrderListBean {
    private String notice;

    /**
     * This stays null when the response has no order_list key, so callers should check it before
     * iterating.
     */
    private List<OrderListItem> order_list;

    private int page_num;

    private int page_size;

    /**
     * It is kept as an int rather than a boolean, and nothing here interprets its value, so
     * callers decide how to test it.
     */
    private int is_last_page;

    public final String getNotice() {
        return this.notice;
    }

    public final List<OrderListItem> getOrder_list() {
        return this.order_list;
    }

    public final int getPage_num() {
        return this.page_num;
    }

    public final int getPage_size() {
        return this.page_size;
    }

    /**
     * The accessor pair does not follow the getX/setX pattern used by the other fields. Keep that
     * in mind when relying on bean-style property lookup: the setter names its JSON key.
     */
    public final int is_last_page() {
        return is_last_page;
    }

    public final void setNotice(String notice) {
        this.notice = notice;
    }

    public final void setOrder_list(List<OrderListItem> order_list) {
        this.order_list = order_list;
    }

    public final void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public final void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * The annotation binds the is_last_page key to this setter, because the setter's own name
     * would not yield that key.
     */
    @JSONField(name = "is_last_page")
    public final void set_last_page(int is_last_page) {
        this.is_last_page = is_last_page;
    }

    /**
     * One order in the list. unique_id and order_id are stored separately, and this class neither
     * checks nor derives either of them.
     */
    public static final class OrderListItem {
        private List<OrderDetailBean.OrderButton> buttons;

        private List<OrderDetailBean.OrderProduct> items;

        private String order_id;

        private String order_id_title;

        private String order_status;

        private String sum_desc;

        private String unique_id;

        public final List<OrderDetailBean.OrderButton> getButtons() {
            return this.buttons;
        }

        public final List<OrderDetailBean.OrderProduct> getItems() {
            return this.items;
        }

        public final String getOrder_id() {
            return this.order_id;
        }

        public final String getOrder_id_title() {
            return this.order_id_title;
        }

        public final String getOrder_status() {
            return this.order_status;
        }

        public final String getSum_desc() {
            return this.sum_desc;
        }

        public final String getUnique_id() {
            return this.unique_id;
        }

        public final void setButtons(List<OrderDetailBean.OrderButton> buttons) {
            this.buttons = buttons;
        }

        public final void setItems(List<OrderDetailBean.OrderProduct> items) {
            this.items = items;
        }

        public final void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public final void setOrder_id_title(String order_id_title) {
            this.order_id_title = order_id_title;
        }

        public final void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public final void setSum_desc(String sum_desc) {
            this.sum_desc = sum_desc;
        }

        public final void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
