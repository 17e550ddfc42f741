/*
 * Lets the voucher list presenter read the list type, hand over each loaded page, and reach the
 * refresh layout to end load-more.
 */
package com.renrafen.mall.usercenter.voucher;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.voucher.VoucherListDetail;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface VoucherListView extends PageHost {
    //get current voucher list type
    String getVoucherType();

    //show voucher list
    void showVouchers(VoucherListDetail data);

    /**
     * The presenter ends load-more through this, with or without the no-more-data state.
     */
    SmartRefreshLayout getRefreshLayout();
}
