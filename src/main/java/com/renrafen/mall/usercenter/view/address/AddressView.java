/*
 * Page callbacks for one address, which receive a detail response, a status bean, a single address
 * item and its state and city data to render.
 */
package com.renrafen.mall.usercenter.view.address;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.EasyStatusBean;
import com.renrafen.mall.usercenter.bean.address.AddressDetailResp;
import com.renrafen.mall.usercenter.bean.address.AddressResp;

public interface AddressView extends PageHost {
    void showAddressDetail(AddressDetailResp resp);
    void showEasyStatus(EasyStatusBean bean);
    void showAddressDetailItem(AddressResp.AddressDetail item);
    void showStateCity(AddressResp.AddressStateCity item);
}
