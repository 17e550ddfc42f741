package com.jm.android.jumeisdk.newrequest;

import android.content.Context;

import java.util.Map;

/**
 * A form request: mode 1 sends the params as a GET query, mode 2 as a POST form body.
 */
public class SimpleRequest extends BaseRequest {

    public SimpleRequest(Context context, String baseUrl, String path, Map<String, String> params, int mode) {
        super(context, baseUrl, path, params, mode);
    }
}
