/*
 * Holds one area entry as three strings filled from a response: code, name and parent_code.
 */
package com.renrafen.mall.buyflow.bean.usercenter;

import com.jm.android.jumeisdk.entity.BaseRsp;

/**
 * 一个地址item
 *
 */

public class AddressGetAreaItem extends BaseRsp {
    
    public String code;
    
    public String name;

    public String parent_code;
}
