/*
 * Carries a chosen SkuListBean.SkuDetail together with a text description of that choice.
 */
package com.renrafen.mall.addcart.data;

import kotlin.jvm.internal.Intrinsics;

/**
 *  sku 选择完成事件
 * */
public final class SkuSelectEvent {
    /**
     * Null until setSelectedSku is called, and that setter also accepts null.
     */
    private SkuListBean.SkuDetail selectedSku;
    /**
     * Starts as an empty string, and the setter throws on null, so this description is never null.
     */
    private String selectedSkuDesc = "";

    public final SkuListBean.SkuDetail getSelectedSku() {
        return this.selectedSku;
    }

    public final String getSelectedSkuDesc() {
        return this.selectedSkuDesc;
    }

    public final void setSelectedSku(SkuListBean.SkuDetail selectedSku) {
        this.selectedSku = selectedSku;
    }

    public final void setSelectedSkuDesc(String selectedSkuDesc) {
        Intrinsics.checkParameterIsNotNull(selectedSkuDesc, "<set-?>");
        this.selectedSkuDesc = selectedSkuDesc;
    }
}
