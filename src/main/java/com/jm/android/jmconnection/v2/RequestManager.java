package com.jm.android.jmconnection.v2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.renrafen.mall.baselib.util.AppGlobals;

import java.io.File;

/**
 * Holds the one Volley queue the JM requests are sent on, created on first use, on HurlStack
 * (HttpURLConnection) rather than through Volley.newRequestQueue, whose fallback names the Apache
 * HTTP client.
 */
public class RequestManager {

    private static RequestManager instance;

    private final RequestQueue queue;

    private RequestManager() {
        Context context = AppGlobals.getAppContext();
        queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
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
