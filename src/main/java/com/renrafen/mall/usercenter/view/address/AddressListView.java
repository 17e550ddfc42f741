/*
 * Page callbacks for an address list: hide the loading state and render one address response.
 */
package com.renrafen.mall.usercenter.view.address;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.address.AddressResp;

public interface AddressListView extends PageHost {
    void hideLoading();
    void showAddresses(AddressResp addresses);
}
