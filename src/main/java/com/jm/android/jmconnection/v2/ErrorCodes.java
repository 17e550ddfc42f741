package com.jm.android.jmconnection.v2;

import com.android.volley.JMVolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Turns a failed request into the codes of NetErrorEnum: 5xxxx local failures, 60001 a parse
 * failure, 700xx an HTTP status.
 */
public class ErrorCodes {

    /**
     * The 4xx statuses that have a code, in the order of their codes 70001, 70002, ...
     */
    private static final int[] CLIENT_STATUSES = {400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410,
            411, 412, 413, 414, 415, 416, 417, 418, 421, 422, 423, 424, 425, 426, 449, 451};

    public static int fromVolleyError(VolleyError error) {
        if (error instanceof JMVolleyError) {
            return ((JMVolleyError) error).getErrorCode();
        }
        if (error instanceof ParseError) {
            return 60001;
        }
        if (error instanceof TimeoutError) {
            return 50022;
        }
        if (error != null && error.networkResponse != null) {
            return fromStatus(error.networkResponse.statusCode);
        }
        if (error instanceof NoConnectionError) {
            Throwable cause = error.getCause();
            return cause instanceof IOException ? fromException((IOException) cause) : 50004;
        }
        return 40003;
    }

    /**
     * 404 gives 70005; from 500 on the code is 70000 + (status - 450); a status without a code
     * gives 70000.
     */
    public static int fromStatus(int status) {
        if (status >= 500 && status <= 510 && status != 508) {
            return 70000 + (status - 450);
        }
        for (int i = 0; i < CLIENT_STATUSES.length; i++) {
            if (CLIENT_STATUSES[i] == status) {
                return 70001 + i;
            }
        }
        return 70000;
    }

    public static int fromException(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return 50022;
        }
        if (e instanceof NoRouteToHostException) {
            return 50013;
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return 50004;
        }
        if (e instanceof SSLHandshakeException) {
            return 50018;
        }
        if (e instanceof MalformedURLException) {
            return 51500;
        }
        return 53000;
    }
}
