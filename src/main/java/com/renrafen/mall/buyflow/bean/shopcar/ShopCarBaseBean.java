/*
 * Base for cart list rows: an item type code plus a default background.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

import com.renrafen.mall.buyflowbiz.R;

public abstract class ShopCarBaseBean {
    public int background = R.drawable.radius15_bgfff_middle_bg;
    public abstract int getItemType();
}
