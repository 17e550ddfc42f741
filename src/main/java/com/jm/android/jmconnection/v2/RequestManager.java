package com.jm.android.jmconnection.v2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renrafen.mall.baselib.util.AppGlobals;

/**
 * Holds the one Volley queue the JM requests are sent on, created on first use.
 */
public class RequestManager {

    private static RequestManager instance;

    private final RequestQueue queue;

    private RequestManager() {
        queue = Volley.newRequestQueue(AppGlobals.getAppContext());
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
