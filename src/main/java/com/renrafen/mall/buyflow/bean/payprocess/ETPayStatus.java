/*
 * Payment status response: a status string, with 0 for failed, 1 for paying and 2 for paid, an
 * action, a link, and display info with an image and buttons.
 */
package com.renrafen.mall.buyflow.bean.payprocess;

import java.io.Serializable;
import java.util.List;

public class ETPayStatus implements Serializable{
    /**
     * status : 0 支付失败；1支付中；2支付成功
     * action : 接口唯一标志
     * link : 链接或者推荐产品
     * status_info : 支付状态的展示信息
     */

    public String status;
    public String action;
    public String link;
    /**
     * Bound by the field name to status_info.
     */
    public StatusInfo status_info;

    public static class StatusInfo implements Serializable{
        /**
         * status_desc : 该订单已经支付
         * status_img : 状态图片
         * buttons : [{"title":"查看订单","link":"..."}]
         */

        public String status_desc;

        public String status_img;

        public List<StatusButton> buttons;

        /**
         * Each button carries a title, a link to open and a background color string.
         */
        public static class StatusButton  implements Serializable{
            /** 按钮标题*/
            public String title;
            /** 按钮链接*/
            public String link;
            /** 按钮颜色*/
            public String bg_color;
        }
    }
}
