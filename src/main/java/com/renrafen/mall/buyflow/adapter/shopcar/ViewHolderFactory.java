/*
 * Maps each view-type value that ShopCarAdapter gets from a row bean's getItemType to its holder
 * class, building each holder with the same host view and adapter. onCreateViewHolder delegates
 * here, and any value without a case returns null.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import androidx.annotation.NonNull;

import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;

public class ViewHolderFactory {
    /**
     * These values are matched against getItemType results both here and in
     * ShopCarAdapter.onBindViewHolder. A new row type therefore needs a constant, a case here and
     * a case in the bind switch.
     */
    static final int TYPE_NORMAL_GROUP = 2;
    static final int TYPE_GIFT_MARKER = 3;
    static final int TYPE_NORMAL_GOODS = 4;
    static final int TYPE_GIFT_GOODS = 5;
    static final int TYPE_POSTAGE = 6;
    static final int TYPE_RECOMMEND_TITLE = 7;
    static final int TYPE_RECOMMEND_PRODUCT_ITEM = 8;
    static final int TYPE_EMPTY = 9;
    static final int TYPE_EXPIRED_GROUP = 10;

    public static SCBaseVHolder create(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter, int type) {
        switch (type) {
            case TYPE_NORMAL_GROUP:
                return new SCNormalGroupVHolder(host, adapter);
            case TYPE_EXPIRED_GROUP:
                return new SCExpiredGroupVHolder(host, adapter);
            case TYPE_GIFT_MARKER:
                return new SCGiftMarkVHolder(host, adapter);
            case TYPE_NORMAL_GOODS:
                return new SCNormalGoodsVHolder(host, adapter);
            case TYPE_GIFT_GOODS:
                return new SCGiftGoodsVHolder(host, adapter);
            case TYPE_POSTAGE:
                return new SCPostageVHolder(host, adapter);
            case TYPE_EMPTY:
                return new SCEmptyVHolder(host, adapter);
            case TYPE_RECOMMEND_TITLE:
                return new SCRecommendTitleVHolder(host, adapter);
            case TYPE_RECOMMEND_PRODUCT_ITEM:
                return new SCRecommendItemVHolder(host, adapter);
            default:
                return null;
        }
    }
}
