/*
 * Serializable balance option: enable flag, checked flag and total amount.
 */
package com.renrafen.mall.pay.entity.sub;

import java.io.Serializable;

public class OptBalance implements Serializable {
    /**
     * 0：禁用(默认值) 1：启用
     */
    public int enable;
    public int checked;
    public float total;
}
