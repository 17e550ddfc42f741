/*
 * Base for one payment provider, typed by its parameter subclass.
 */
package com.renrafen.mall.cashier.pay;

import android.app.Activity;

public abstract class PayGateway<T extends PayParameter> {

    public abstract void pay(Activity activity,T payParameter,PayListener payListener);

}
