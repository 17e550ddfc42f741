package com.jm.android.jumeisdk.newrequest;

/**
 * An answer to a BaseRequest; the request holds the parsed handler and the error state.
 */
public class JMNewResponse {

    private final BaseRequest request;

    public JMNewResponse(BaseRequest request) {
        this.request = request;
    }

    public BaseRequest getRequest() {
        return request;
    }
}
