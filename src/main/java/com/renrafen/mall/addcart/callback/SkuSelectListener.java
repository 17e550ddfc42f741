/*
 * Callback interface that receives a SkuSelectEvent once a SKU is chosen.
 */
package com.renrafen.mall.addcart.callback;

import com.renrafen.mall.addcart.data.SkuSelectEvent;

/**
 * SKU 选择回调
 * */
public interface SkuSelectListener {
    public void onSkuSelected(SkuSelectEvent event);
}
