/*
 * Plain data for a home promo dialog, with fields named after the JSON keys in the sample above.
 * It adds an optional popup block with its own button and a promo_list of promo entries. There is
 * no logic; every value is filled as fastjson reads it.
 */
package com.renrafen.mall.home.bean.home;

import java.io.Serializable;
import java.util.List;

/*{
    "title":"300xp rewarded!",
    "sub_title":"You have received 300 xp points in this task.",
    "type":"img_url",
    "link":"?n=new_user_sign&i=",
    "task_id":"20042",
    "is_login": false
}*/
public class HomePromoDialogBean implements Serializable {

    public String title;
    public String sub_title;
    public String type;
    public String link;
    public String task_id;

    public PopupData popup;

    public boolean is_login;
    public List<PopupPromoItem> promo_list;

    /**
     * Nested popup block; btn holds the text, link and action of its button.
     */
    public static class PopupData {
        public String sku_img;
        public String title;
        public String sub_title;
        public String content;
        public PopupButton btn;
        public int left_time;
        public String tips;
    }

    public static class PopupButton {
        public String text;
        public String link;
        public String action;
    }

    /**
     * One promo entry; cut and buy are plain integers next to their description strings.
     */
    public static class PopupPromoItem {

        public String desc;
        public int cut;
        public int buy;
        public String cut_desc;
        public String expire_desc;
        public String account;
    }


}
