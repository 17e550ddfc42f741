/*
 * Process-wide registry that turns an OkHttp request/response pair into a NetworkLogEntry and
 * passes it to every listener still alive. Listeners are held weakly, so the caller must keep its
 * own strong reference for the listener to stay registered. Recording happens only when the
 * singleton's enabled flag is on and a response exists.
 */
package com.renrafen.mall.networksdk.monitor;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import com.renrafen.mall.baselib.util.StringUtils;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkLogRegistry implements Monitorable {
    public boolean enabled = true;

    private static NetworkLogRegistry instance;

    /**
     * Weak references mean a listener with no other strong reference can be collected and is then
     * silently skipped. Each add creates a new reference object, so adding the same listener twice
     * notifies it twice.
     */
    private HashSet<WeakReference<NetworkLogListener>> listeners = new HashSet<>();

    private NetworkLogRegistry() {

    }

    public static NetworkLogRegistry getInstance() {
        if (instance == null) {
            instance = new NetworkLogRegistry();
        }

        return instance;
    }

    public void addListener(NetworkLogListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void notifyListeners(NetworkLogEntry logEntry) {
        for (WeakReference<NetworkLogListener> listenerRef : listeners) {
            if (null != listenerRef) {
                NetworkLogListener listener = listenerRef.get();
                if (null != listener) {
                    listener.onRecord(logEntry);
                }
            }
        }
    }

    public void recordHttpMonitor(Request request, Response response, long durationMillis){
        try {
            // Reads the flag from the singleton rather than this object; a null response records
            // nothing.
            if (getInstance().enabled && response!=null) {
                // Only form-encoded bodies are captured; any other body type leaves the params map
                // empty, and its JSON is then "{}".
                FormBody body = request.body() instanceof FormBody ? (FormBody) request.body() : null;
                Map<String, String> reqeust_params = new HashMap<>();
                for (int i = 0; body != null && i < body.size(); i++) {
                    // Form names and values are URL-decoded before logging. A repeated name keeps
                    // only its last value, and the same applies to repeated header names below.
                    reqeust_params.put(StringUtils.decodeUrl(body.name(i)), StringUtils.decodeUrl(body.value(i)));
                }

                Map<String, String> reqeust_header = new HashMap<>();
                for (int i = 0; i < request.headers().size(); i++) {
                    reqeust_header.put(request.headers().name(i), request.headers().value(i));
                }

                Map<String, String> repsonse_header = new HashMap<>();
                for (int i = 0; i < response.headers().size(); i++) {
                    repsonse_header.put(response.headers().name(i), response.headers().value(i));
                }

                // The response body is not read, so responseParams is always empty.
                NetworkLogEntry entry = new NetworkLogEntry(
                        request.url().toString(),
                        JSON.toJSONString(reqeust_header),
                        JSON.toJSONString(reqeust_params),
                        JSON.toJSONString(repsonse_header),
                        "",
                        response.code(),
                        durationMillis
                );
                notifyListeners(entry);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
