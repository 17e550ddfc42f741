/*
 * A postage tip row in the cart list that always has row type 6. It keeps its owning group in
 * parent.
 */
package com.renrafen.mall.buyflow.bean.shopcar;

/**
 * 不包邮、包邮提示
 */
public class PostageBean extends  ShopCarBaseBean{
    public String desc;
    public String fee_status;
    public String url;

    /** 所属的店铺分组 */
    public GroupsBean parent;

    @Override
    public int getItemType() {
        return 6;
    }
}
