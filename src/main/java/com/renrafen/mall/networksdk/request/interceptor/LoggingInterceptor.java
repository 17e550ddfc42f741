package com.renrafen.mall.networksdk.request.interceptor;

import android.util.Log;

import com.renrafen.mall.networksdk.monitor.NetworkLogRegistry;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Times each call and hands it to the network log (developer options' log window).
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "NetClient";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        NetworkLogRegistry.getInstance().recordHttpMonitor(request, response, System.currentTimeMillis() - start);
        return response;
    }

    public static void logResponse(Response response, String body) {
        Log.d(TAG, response.request().url() + " " + response.code() + " " + body);
    }
}
