/*
 * Outcome callbacks a gateway reports, each tagged with its payType.
 */
package com.renrafen.mall.cashier.pay;

public interface PayListener {

    void onSuccess(int payType);

    void onPending(int payType);

    void onFailure(int payType,String errorMsg);

    void onCancel(int payType);

}
