/*
 * Base for provider parameters, plus the payType codes that dispatch matches on.
 */
package com.renrafen.mall.cashier.pay;

public abstract class PayParameter {

    public static final int PAYTM = 0x01;
    public static final int RAZORPAY = 0x02;

}
