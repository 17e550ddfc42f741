// Stand-in for the unserved Paytm PG SDK's payment service. It takes no payment: every
// transaction ends as cancelled by the user, unless a test has set a response with
// setTestResponse.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

    private static Bundle testResponse;

    private PaytmPGService() {
    }

    /** The production service. */
    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /** The staging service. */
    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    /** For tests only: the next transaction answers onTransactionResponse with this bundle. */
    public static synchronized void setTestResponse(Bundle response) {
        testResponse = response;
    }

    /** Takes the order; nothing is charged for it, so it is not kept. */
    public void initialize(PaytmOrder order, Object clientCertificate) {
    }

    /**
     * Starts the transaction; the callback is answered later on the main thread.
     */
    public void startPaymentTransaction(Activity activity, boolean sendAllChecksumResponseParamsToPG,
                  boolean showNotification, final PaytmPaymentTransactionCallback callback) {
        final Bundle response;
        synchronized (PaytmPGService.class) {
            response = testResponse;
            testResponse = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    callback.onTransactionResponse(response);
                } else {
                    callback.onBackPressedCancelTransaction();
                }
            }
        });
    }
}
