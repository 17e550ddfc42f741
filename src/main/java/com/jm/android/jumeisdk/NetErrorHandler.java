package com.jm.android.jumeisdk;

import android.content.Context;

/**
 * Receives a request error: its type (the error code), a detail such as the api path, and the
 * message shown for it.
 */
public interface NetErrorHandler {
    void handle();

    void handle(Context context, String message, int length);

    void setContext(Context context);

    void setDetail(String detail);

    void setErrorType(int errorType);
}
