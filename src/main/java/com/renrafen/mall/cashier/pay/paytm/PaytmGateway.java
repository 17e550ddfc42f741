/*
 * Runs a Paytm payment. It selects the SDK service by environment, initializes it with a
 * PaytmOrder built from the parameters, then starts the transaction. Each SDK callback maps onto a
 * PayListener call tagged PAYTM. A cancel or a back press becomes onCancel. A success or pending
 * status maps to onSuccess or onPending, and every error callback becomes onFailure with the SDK's
 * message.
 */
package com.renrafen.mall.cashier.pay.paytm;

import android.app.Activity;
import android.os.Bundle;

import com.renrafen.mall.baselib.environment.EnvironmentConfig;
import com.renrafen.mall.cashier.pay.PayGateway;
import com.renrafen.mall.cashier.pay.PayListener;
import com.renrafen.mall.cashier.pay.PayParameter;
import com.renrafen.mall.paylib.R;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

public class PaytmGateway extends PayGateway<PaytmParameter> {

    @Override
    public void pay(final Activity activity, PaytmParameter payParameter, final PayListener payListener) {
        PaytmPGService service;
        // Only the ONLINE environment uses getProductionService(); every other environment uses
        // getStagingService().
        if (EnvironmentConfig.getInstance().getEnvironment() == EnvironmentConfig.EnvironmentType.ONLINE) {
            service = PaytmPGService.getProductionService();
        } else {
            service = PaytmPGService.getStagingService();
        }
        service.initialize(payParameter.buildRequest(),null);
        service.startPaymentTransaction(activity, true, true, new PaytmPaymentTransactionCallback() {
            // Shared by every error path, so a null listener is skipped in one place.
            private void fail(String msg){
                if (payListener != null) {
                    payListener.onFailure(PayParameter.PAYTM,msg);
                }
            }
            @Override
            public void onTransactionCancel(String str, Bundle bundle) {
                if (payListener != null) {
                    payListener.onCancel(PayParameter.PAYTM);
                }
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                // A null bundle or listener reports nothing, leaving the presenter without any
                // outcome.
                if (bundle != null && payListener != null) {
                    String status = bundle.getString("STATUS");
                    String msg = bundle.getString("RESPMSG");
                    // Only an exact TXN_SUCCESS or TXN_PENDING counts. Any other status, including
                    // a missing STATUS, fails with RESPMSG, which may itself be null.
                    if("TXN_SUCCESS".equals(status)){
                        payListener.onSuccess(PayParameter.PAYTM);
                    }else if("TXN_PENDING".equals(status)){
                        payListener.onPending(PayParameter.PAYTM);
                    }else{
                        fail(msg);
                    }
                }
            }

            @Override
            public void onErrorLoadingWebPage(int i, String str, String str2) {
                fail(str);
            }

            @Override
            public void clientAuthenticationFailed(String str) {
                fail(str);
            }

            @Override
            public void someUIErrorOccurred(String str) {
                fail(str);
            }

            @Override
            public void networkNotAvailable() {
                // This callback supplies no message, so a localized network error string is used
                // instead.
                fail(activity.getString(R.string.bf_network_error));
            }

            @Override
            public void onBackPressedCancelTransaction() {
                if (payListener != null) {
                    payListener.onCancel(PayParameter.PAYTM);
                }
            }
        });
    }

}
