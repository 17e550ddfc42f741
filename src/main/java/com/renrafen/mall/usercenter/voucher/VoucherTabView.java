/*
 * Receives the loaded voucher tab list from the tab presenter, in addition to the PageHost calls.
 */
package com.renrafen.mall.usercenter.voucher;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.voucher.VoucherTabList;

public interface VoucherTabView extends PageHost {
    void showTabs(VoucherTabList data);
}
