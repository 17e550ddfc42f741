/*
 * Picks the gateway for a payType and pays only when the parameter's runtime class matches that
 * type. A null parameter fails with payment_parameters_empty; an unknown type or a mismatched
 * class fails with payment_not_supported. Every failure goes to the listener's onFailure, and only
 * when a listener is given.
 */
package com.renrafen.mall.cashier.pay;

import android.app.Activity;

import com.renrafen.mall.cashier.pay.paytm.PaytmGateway;
import com.renrafen.mall.cashier.pay.paytm.PaytmParameter;
import com.renrafen.mall.pay.thirdpay.razorpay.RazorpayParameter;
import com.renrafen.mall.pay.thirdpay.razorpay.RazorpayUtil;
import com.renrafen.mall.paylib.R;

public class PayDispatcher {

    public static void dispatch(Activity activity, int payType, PayParameter payParameter, PayListener payListener){
        if(payParameter==null){
            if(payListener!=null){
                payListener.onFailure(payType,activity.getString(R.string.payment_parameters_empty));
            }
            return;
        }
        PayGateway gateway = null;
        // For example, PAYTM with a RazorpayParameter leaves gateway null, so it is rejected below
        // rather than cast inside the gateway.
        switch (payType){
            case PayParameter.PAYTM:
                if(payParameter instanceof PaytmParameter){
                    gateway = new PaytmGateway();
                }
                break;
            case PayParameter.RAZORPAY:
                if(payParameter instanceof RazorpayParameter){
                    gateway = new RazorpayUtil();
                }
                break;
        }

        if(gateway != null){
            // The raw PayGateway type lets the base PayParameter pass here; the instanceof checks
            // above keep it matched to the gateway.
            gateway.pay(activity,payParameter,payListener);
        }else{
            if(payListener!=null){
                payListener.onFailure(payType,activity.getString(R.string.payment_not_supported));
            }
        }
    }

}
