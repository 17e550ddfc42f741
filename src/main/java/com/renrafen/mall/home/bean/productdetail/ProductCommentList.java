package com.renrafen.mall.home.bean.productdetail;

import java.util.List;

/**
 * Counts and ratings arrive as strings, e.g. rate_high "100%" and rate_of_five "4.50", so they
 * must be parsed before any arithmetic.
 */
public class ProductCommentList {

    /**
     * page_number : 1
     * row_count : 4
     * page_count : 1
     * rows_per_page : 20
     * rate_high : 100%
     * rate_of_five : 4.50
     * is_show_checkall : true
     */

    public String page_number;
    public String row_count;
    public String page_count;
    public String rows_per_page;
    public String rate_high;
    public String rate_of_five;
    public boolean is_show_checkall;
    /**
     * The comment list arrives under the camelCase key filterList, unlike the snake_case keys
     * around it.
     */
    public List<CommentItem> filterList;

    /**
     * Numeric values such as like, reply_num and comment_id are strings here as well.
     */
    public static class CommentItem {
        /**
         * product_name : Attaic Turn Down Collar Bell Sleeve T-shirts
         * product_id : ACTTS1721510203BK
         * dateline : 1int
         * comments : Nice shirt!
         * like : 0
         * comment_id : 1
         * reply_num : 1
         * type : white
         * img_paths : [{"small_img":"Maximum length26330libero.jpg","large_img":"Maximum length83907iusto.jpg"},{"small_img":"adipisicing voluptate eulength33803veniam","large_img":"sint elitlength70187denim"},{"small_img":"reprehenderit amet","large_img":"amet exlength58594nim"},{"small_img":"irure mlength32746ollit","large_img":"minim est esse incidilength78473unt"}]
         * group_url : amber://product_review?review_id=1
         * show_reply_info : Sep 23 2021 Admin: Sorry for your trouble. Please contact us via facebook page, thanks.
         * user_url :
         * title : No.1727719902319
         */

        public String uname;
        public String face;
        public String product_name;
        public String product_id;
        public String uid;
        public String dateline;
        public String comments;
        public String like;
        public String comment_id;
        public String reply_num;
        public String type;
        public String group_url;
        public String show_reply_info;
        public String user_url;
        public String attribute;
        public String like_status;
        public String paytime;
        public String user_scheme;
        public String is_valuable;
        public String h5_url;
        public String title;
        public String gradeLogo;
        public String detail_url;

        public List<ImgPaths> img_paths;
    }


    /**
     * Each entry pairs a small and a large image path.
     */
    public static class ImgPaths {
        /**
         * small_img : Maximum length26330libero.jpg
         * large_img : Maximum length83907iusto.jpg
         */

        public String small_img;
        public String large_img;
    }
}
