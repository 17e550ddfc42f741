/*
 * One product row in that panel. Every field, including quantity and price, is kept as a string,
 * so callers must parse any value they need as a number.
 */
package com.renrafen.mall.buyflow.bean.paycenter;

import java.io.Serializable;

public class DisableCardItemDetail implements Serializable {
    /** 分类等注释信息 */
    public String attr_desc;
    /** 产品图地址**/
    public String image;
    /** 产品价 **/
    public String item_price;
    /** 产品名字 **/
    public String item_short_name;
    /** 产品数量 **/
    public String quantity;
}
