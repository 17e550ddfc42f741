package com.jm.android.jumeisdk;

import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.network.R;

/**
 * The message a user sees for a request error code.
 */
public class ErrorHelper {

    /**
     * Codes 50000-59999 are local connection failures (NetErrorEnum); any other code is a failed
     * answer. The handler is told the code as its error type.
     */
    public static String getMessage(int code, NetErrorHandler handler) {
        if (handler != null) {
            handler.setErrorType(code);
        }
        boolean noConnection = code >= 50000 && code < 60000;
        return AppGlobals.getAppContext().getString(noConnection
                ? R.string.network_error_try_again_later : R.string.bf_network_error);
    }
}
