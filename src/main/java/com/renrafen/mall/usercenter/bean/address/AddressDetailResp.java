/*
 * Response wrapper that holds one address's full detail under address_info.
 */
package com.renrafen.mall.usercenter.bean.address;

/**
 * 地址详情
 */

public class AddressDetailResp {
    public AddressResp.AddressDetail address_info;
}
