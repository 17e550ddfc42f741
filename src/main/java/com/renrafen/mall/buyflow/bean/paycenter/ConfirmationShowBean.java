/*
 * Maps the order confirmation page response: a status code with its desc, notice and url, the
 * shipping address, the per-order entries, the head title, the points info and the submit and
 * summary totals. Fields without @JSONField take their JSON key from the field name itself, which
 * is why some are snake_case. The nested types only hold values and have no logic. Each order
 * entry is described by OrderItem in the same package.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 订单确认页 显示后端数据的Bean
 */

public class ConfirmationShowBean {

    /** address_info的switch，0：不显示，1：正常渲染，但是不可点击，2：正常渲染，可以点击 */
    @JSONField(name = "address_info_alert_switch")
    public int addressInfoAlertSwitch;


    /** 请求结果的返回代码
     *  success：成功
     *  empty_address: 地址为空
     *  disable_address: 地址失效
     *  cant_use_points: 该订单不可使用积分
     */
    public String status;

    /** 提示 */
    public String desc;
    /** 走到二跳来的提示 */
    public String notice;

    /** 地址不可用的原因 */
    public String confirm_type_info;

    /** url 跳转到后退地址
     *  status为empty_address时:为添加地址的地址
     *  status为disable_address时:为编辑地址的地址
     */
    public String url;


    /** 下面货物相关
     * */
    public Address address;

    /**
     * One entry per order on the confirmation page. See OrderItem for each order's products, price
     * rows and bottom panels.
     */
    public List<OrderItem> orders;

    /**
     * Mapped from head_info, and carries only a title.
     */
    @JSONField(name = "head_info")
    public HeadInfo headInfo;

    /** 这个字段具体用于什么不太清楚，直接传回去，服务端算积分用的标识 (str_params) */
    public String str_params;

    /** 积分信息  */
    @JSONField(name = "points_info")
    public Points pointsInfo;

    /**
     * Mapped from submit_info, the submit bar's title and its amount text in sub_title.
     */
    @JSONField(name = "submit_info")
    public SubmitInfo submitInfo;

    /**
     * Totals across all orders: the discount and the amount, each as display text and as a value,
     * plus the item quantity as an int.
     */
    public Summary summary;

    /**
     * Mapped from log_info and kept as a raw string.
     */
    @JSONField(name = "log_info")
    public String logInfo;

    /** 地址信息 */
    public static class Address implements Serializable{
        /**
         * is_disable_edit is an int flag, bound by the field name with no conversion.
         */
        public  int is_disable_edit;
        /**
         * Bound by field name to the nested address_info object.
         */
        public  AddressInfo address_info;

        /**
         * Receiver details, with the address kept as one preformatted string and is_default as an
         * int flag.
         */
        public static class AddressInfo implements Serializable{


            public String hp;
            public String receiver_name;
            public  String structured_address;

            public int is_default;

            public String address_id;
        }
    }

    /**
     * 中间的 名称
     */
    public static class HeadInfo implements Serializable{
        public String title;

    }

    public static class SubmitInfo implements Serializable{
        /** 类型 */
        public String title;

        /** 合计金额  */
        public String sub_title;
    }

    public static class Summary implements Serializable{
        public String total_discount_desc;

        public int total_discount;

        public String total_amount_desc;

        public int quantity;

        public String total_amount;
    }

    /**
     * Points section: show_selector and default_select are int flags, message holds titled groups
     * of text lines, and the two descs are display text.
     */
    public static class Points{

        public int default_select;

        public List<PointsMessage> message;
        public int show_selector;

        public String points_desc;

        public String use_desc;
    }

    /**
     * A titled group of content lines shown in the points section.
     */
    public static class PointsMessage{
        public List<String> content;

        public String title;
    }
}
