package com.renrafen.mall.network;

/**
 * Describes a sell source by type, label and params, sent as sell_type, sell_label and sell_params.
 */
public interface ISellSource {
    String getSellType();

    String getSellLabel();

    String getSellParams();
}
