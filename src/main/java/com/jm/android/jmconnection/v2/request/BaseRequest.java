package com.jm.android.jmconnection.v2.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request of the JM stack: form params or a string body, extra headers, and the answer
 * handed to the listener. Subclasses parse the answer in parseResponse.
 */
public abstract class BaseRequest<T> extends Request<T> {

    /**
     * Set on a request whose sending a caller wants to take part in.
     */
    public interface RequestInterceptor {
    }

    private final Response.Listener<T> listener;
    private final Map<String, String> params;
    private final String body;
    private final Map<String, String> extraHeaders = new HashMap<String, String>();
    private boolean signature;
    private RequestInterceptor interceptor;

    public BaseRequest(int method, String url, Map<String, String> params, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
        this.body = null;
    }

    public BaseRequest(int method, String url, String body, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = null;
        this.body = body;
    }

    protected abstract Response<T> parseResponse(NetworkResponse response);

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parseResponse(response);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body == null) {
            return super.getBody();
        }
        try {
            return body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return body.getBytes();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return extraHeaders;
    }

    public void addExtraHeaders(Map<String, String> headers) {
        if (headers != null) {
            extraHeaders.putAll(headers);
        }
    }

    public void setSignature(boolean signature) {
        this.signature = signature;
    }

    public void setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
