package com.jm.android.jumeisdk.newrequest;

/**
 * Outcome of a RequestTask, called on the main thread: an answer with code 0, an answer with
 * another code, or no usable answer.
 */
public interface RequestCallback {
    void onSuccess(JMNewResponse response);

    void onFailure(JMNewResponse response);

    void handleError(JMNewError error);
}
