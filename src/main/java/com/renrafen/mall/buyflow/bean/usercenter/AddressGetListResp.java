/*
 * Response model for the address list, holding the default address id, flags, two counts and the
 * list of AddressItem entries.
 */
package com.renrafen.mall.buyflow.bean.usercenter;

import com.jm.android.jumeisdk.entity.BaseRsp;

import java.util.List;

/**
 * 获取地址列表返回jsonModel
 *
 */

public class AddressGetListResp extends BaseRsp {
    public String default_address_id;
    public boolean isHaitao;
    public int addressCount;
    public int modifyCount;
    public boolean needSetDefault;

    public List<AddressItem> addressList;
}
