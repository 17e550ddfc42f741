/*
 * Favourite state of a product: its id, an is_fav flag and the favourite count as a string.
 */
package com.renrafen.mall.home.bean.productdetail;

public class ProductFavBean {

    /**
     * product_id : 12345
     * is_fav : 0
     * fav_number : 100
     */

    public String product_id;
    public boolean is_fav;
    public String fav_number;

}
