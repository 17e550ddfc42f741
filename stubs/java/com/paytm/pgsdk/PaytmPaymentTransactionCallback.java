// Stand-in for the unserved Paytm PG SDK: the transaction callback.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    /** The gateway's response (STATUS, RESPMSG, ...). */
    void onTransactionResponse(Bundle response);

    /** No network. */
    void networkNotAvailable();

    /** The client could not be authenticated. */
    void clientAuthenticationFailed(String message);

    /** The payment page failed. */
    void someUIErrorOccurred(String message);

    /** The payment page could not load. */
    void onErrorLoadingWebPage(int errorCode, String description, String failingUrl);

    /** The user left the payment page with back. */
    void onBackPressedCancelTransaction();

    /** The user cancelled the transaction. */
    void onTransactionCancel(String message, Bundle response);
}
