package com.renrafen.mall.usercenter.bean.order;

import java.util.List;

/**
 * One order: unique_id finds it on the server, order_id is what the user sees and pays.
 * order_status is HTML; the buttons are the actions the order's state offers.
 */
public final class OrderDetailBean {
    private String unique_id;

    private String order_id;

    private String order_status;

    private List<OrderDesc> order_desc;

    private List<OrderTrackBean.OrderTrackItem> order_track;

    private OrderAddressInfo address_info;

    private OrderSellerInfo seller_info;

    private List<OrderProduct> items;

    private OrderPriceSum order_price_sum;

    private List<OrderButton> buttons;

    public final String getUnique_id() {
        return this.unique_id;
    }

    public final String getOrder_id() {
        return this.order_id;
    }

    public final String getOrder_status() {
        return this.order_status;
    }

    public final List<OrderDesc> getOrder_desc() {
        return this.order_desc;
    }

    public final List<OrderTrackBean.OrderTrackItem> getOrder_track() {
        return this.order_track;
    }

    public final OrderAddressInfo getAddress_info() {
        return this.address_info;
    }

    public final OrderSellerInfo getSeller_info() {
        return this.seller_info;
    }

    public final List<OrderProduct> getItems() {
        return this.items;
    }

    public final OrderPriceSum getOrder_price_sum() {
        return this.order_price_sum;
    }

    public final List<OrderButton> getButtons() {
        return this.buttons;
    }

    public final void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public final void setOrder_desc(List<OrderDesc> order_desc) {
        this.order_desc = order_desc;
    }

    public final void setOrder_track(List<OrderTrackBean.OrderTrackItem> order_track) {
        this.order_track = order_track;
    }

    public final void setAddress_info(OrderAddressInfo address_info) {
        this.address_info = address_info;
    }

    public final void setSeller_info(OrderSellerInfo seller_info) {
        this.seller_info = seller_info;
    }

    public final void setItems(List<OrderProduct> items) {
        this.items = items;
    }

    public final void setOrder_price_sum(OrderPriceSum order_price_sum) {
        this.order_price_sum = order_price_sum;
    }

    public final void setButtons(List<OrderButton> buttons) {
        this.buttons = buttons;
    }

    public static final class OrderDesc {
        private String title;

        private String content;

        public final String getTitle() {
            return this.title;
        }

        public final String getContent() {
            return this.content;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * An empty edit_link means the address can no longer be changed.
     */
    public static final class OrderAddressInfo {
        private String receiver_name;

        private String hp;

        private String address;

        private String edit_link;

        public final String getReceiver_name() {
            return this.receiver_name;
        }

        public final String getHp() {
            return this.hp;
        }

        public final String getAddress() {
            return this.address;
        }

        public final String getEdit_link() {
            return this.edit_link;
        }

        public final void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public final void setHp(String hp) {
            this.hp = hp;
        }

        public final void setAddress(String address) {
            this.address = address;
        }

        public final void setEdit_link(String edit_link) {
            this.edit_link = edit_link;
        }
    }

    public static final class OrderSellerInfo {
        private String icon;

        private String title;

        public final String getIcon() {
            return this.icon;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    public static final class OrderProduct {
        private String img_url;

        private String name;

        private String attributes;

        private String settlement_price;

        private String sell_price;

        private int quantity;

        private String detail_url;

        public final String getImg_url() {
            return this.img_url;
        }

        public final String getName() {
            return this.name;
        }

        public final String getAttributes() {
            return this.attributes;
        }

        public final String getSettlement_price() {
            return this.settlement_price;
        }

        public final String getSell_price() {
            return this.sell_price;
        }

        public final int getQuantity() {
            return this.quantity;
        }

        public final String getDetail_url() {
            return this.detail_url;
        }

        public final void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setAttributes(String attributes) {
            this.attributes = attributes;
        }

        public final void setSettlement_price(String settlement_price) {
            this.settlement_price = settlement_price;
        }

        public final void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public final void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public final void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }
    }

    /**
     * items are the price lines and sum the totals shown under them.
     */
    public static final class OrderPriceSum {
        private List<OrderPriceSumItem> items;

        private List<OrderPriceSumItem> sum;

        public final List<OrderPriceSumItem> getItems() {
            return this.items;
        }

        public final List<OrderPriceSumItem> getSum() {
            return this.sum;
        }

        public final void setItems(List<OrderPriceSumItem> items) {
            this.items = items;
        }

        public final void setSum(List<OrderPriceSumItem> sum) {
            this.sum = sum;
        }

        public static final class OrderPriceSumItem {
            private String title;

            private String content;

            public final String getTitle() {
                return this.title;
            }

            public final String getContent() {
                return this.content;
            }

            public final void setTitle(String title) {
                this.title = title;
            }

            public final void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * action is one of cancel, delete, pay_order, confirm_received or link; colors are #RRGGBB.
     */
    public static final class OrderButton {
        private String text;

        private String color;

        private String bg_color;

        private String action;

        private String link;

        public final String getText() {
            return this.text;
        }

        public final String getColor() {
            return this.color;
        }

        public final String getBg_color() {
            return this.bg_color;
        }

        public final String getAction() {
            return this.action;
        }

        public final String getLink() {
            return this.link;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public final void setAction(String action) {
            this.action = action;
        }

        public final void setLink(String link) {
            this.link = link;
        }
    }
}
