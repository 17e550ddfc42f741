// Stand-in for the unserved Paytm PG SDK's payment service (obfuscated name e). It takes no
// payment: every transaction ends as cancelled by the user, unless a test has set a response with
// setTestResponse.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class e {

    private static Bundle testResponse;

    private e() {
    }

    /** The production service. */
    public static e c() {
        return new e();
    }

    /** The staging service. */
    public static e e() {
        return new e();
    }

    /** For tests only: the next transaction answers onTransactionResponse with this bundle. */
    public static synchronized void setTestResponse(Bundle response) {
        testResponse = response;
    }

    /** Takes the order; nothing is charged for it, so it is not kept. */
    public void a(d order, Object clientCertificate) {
    }

    /**
     * Starts the transaction; the callback is answered later on the main thread.
     */
    public void a(Activity activity, boolean sendAllChecksumResponseParamsToPG,
                  boolean showNotification, final f callback) {
        final Bundle response;
        synchronized (e.class) {
            response = testResponse;
            testResponse = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    callback.a(response);
                } else {
                    callback.a();
                }
            }
        });
    }
}
