package com.jm.android.jumeisdk.newrequest;

import android.content.Context;

import java.util.Map;

/**
 * One request of the JM stack: where it goes, the handler its answer is parsed into, the callback,
 * and the error state (code, message and action of the answer).
 */
public class BaseRequest {

    /**
     * Values of mode.
     */
    public static final int GET = 1;
    public static final int POST = 2;

    private final Context context;
    final String baseUrl;
    final String path;
    final Map<String, String> params;
    final int mode;
    private JsonResponseHandler responseHandler;
    private RequestCallback requestListener;
    private final JMNewError error = new JMNewError();

    protected BaseRequest(Context context, String baseUrl, String path, Map<String, String> params, int mode) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.path = path;
        this.params = params;
        this.mode = mode;
        error.setContext(context);
    }

    public void setResponseHandler(JsonResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        error.setHandler(responseHandler);
    }

    public JsonResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public void setRequestListener(RequestCallback requestListener) {
        this.requestListener = requestListener;
        error.setCallback(requestListener);
    }

    public RequestCallback getRequestListener() {
        return requestListener;
    }

    public Context getContext() {
        return context;
    }

    public JMNewError getError() {
        return error;
    }
}
