// Stand-in for the unserved Paytm PG SDK: the transaction callback (obfuscated name f, method
// names as the app overrides them).
package com.paytm.pgsdk;

import android.os.Bundle;

public interface f {
    /** The gateway's response (STATUS, RESPMSG, ...). */
    void a(Bundle response);

    /** No network. */
    void b();

    /** The client could not be authenticated. */
    void b(String message);

    /** The payment page failed. */
    void a(String message);

    /** The payment page could not load. */
    void a(int errorCode, String description, String failingUrl);

    /** The user left the payment page with back. */
    void a();

    /** The user cancelled the transaction. */
    void a(String message, Bundle response);
}
