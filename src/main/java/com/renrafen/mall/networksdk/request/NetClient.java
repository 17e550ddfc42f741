/*
 * Holds one OkHttp client for the app and sends requests described by
 * RequestBuilder.RequestConfig, handing the results to the config's ApiCallback. init must run
 * first. dispatch either executes at once or posts the config to mainHandler to run three seconds
 * later. execute builds the URL, query or form body and headers, tracks the call in activeCalls
 * and enqueues it. The OkHttp callback reads and parses the body into config.data and posts
 * onSuccess, onFailure or onError back through mainHandler, while upload is a separate blocking
 * multipart path.
 */
package com.renrafen.mall.networksdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.networksdk.device.NetworkConfig;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.request.interceptor.HeaderInterceptor;
import com.renrafen.mall.networksdk.request.interceptor.LoggingInterceptor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@NBSInstrumented
public class NetClient {
    /**
     * Set once by init; getInstance throws until then.
     */
    private static volatile NetClient instance;


    /**
     * Maps a request tag to its in-flight call; entries are added and removed under the map's own
     * lock because removal happens on OkHttp worker threads.
     */
    private ArrayMap<String, Call> activeCalls;

    /**
     * The no-arg constructor binds this handler to the looper of the thread that runs init, so all
     * callbacks and delayed requests run there.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (obj != null) {
                execute((RequestBuilder.RequestConfig) obj);
            }
        }
    };

    private Context appContext;
    private OkHttpClient httpClient;
    private NetClient(Context context) {
        this.activeCalls = new ArrayMap<>();


        // Init
        this.appContext = context.getApplicationContext();


        // Cookies
        NetCookieJar.getInstance(appContext);


        // 配置
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // requireInstance works only because getInstance above already created the jar; moving
        // this line before that call would make it throw.
        builder.cookieJar(NetCookieJar.requireInstance());
        // Application interceptors run in the order they are added, so LoggingInterceptor handles
        // each request before HeaderInterceptor does.
        builder.addInterceptor(new LoggingInterceptor());
        builder.addInterceptor(new HeaderInterceptor());
        this.httpClient = NBSOkHttp3Instrumentation.builderInit(builder);
    }

    /**
     * RequestConfig does not override toString, so the tag is Object's class-name-and-hash string,
     * tied to the config instance rather than to its contents.
     */
    private String requestTag(RequestBuilder.RequestConfig config) {
        return config.toString();
    }

    private void execute(final RequestBuilder.RequestConfig config) {
        // Without a network, error 1000 is delivered synchronously on the calling thread rather
        // than posted, and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this.appContext)) {
            if (config.callback != null) {
                config.callback.onError(new ApiCallback.ApiError(1000, "Network error"));
            }
            return;
        }


        // URL
        Request.Builder requestBuilder = new Request.Builder();
        String url = config.baseUrl.concat(config.path);
        // Avoids a doubled slash: a base ending in "/" plus the path "/items" gives the base
        // followed by "items".
        if(config.baseUrl.endsWith("/") && config.path.startsWith("/")){
            url = config.baseUrl.concat(config.path.substring(1));
        }
        // HttpUrl.parse returns null for a string that is not an http or https URL, so baseUrl
        // plus path must form one.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        // Params
        if (config.params != null && config.params.size() > 0) {
            switch (config.method) {
                case GET:
                    for (Object key : config.params.keySet()) {
                        Object value = config.params.get(key);
                        if (value != null) {
                            urlBuilder.addQueryParameter(key.toString(), value.toString());
                        }
                    }
                    break;

                default:
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (Object key : config.params.keySet()) {
                        Object value = config.params.get(key);
                        if (value != null) {
                            formBuilder.add(key.toString(), value.toString());
                        }
                    }
                    requestBuilder.post(formBuilder.build());
                    break;
            }
        }

        requestBuilder.url(urlBuilder.build());


        // Headers
        UserAgentManager.getInstance().applyHeaders(requestBuilder);


        // Requests
        final String tag = requestTag(config);
        requestBuilder.tag(tag);
        Request cacheRequest = requestBuilder.build();
        Call call = this.httpClient.newCall(cacheRequest);
        synchronized (this.activeCalls) {
            this.activeCalls.put(tag, call);
        }


        // Both callbacks run on an OkHttp worker thread, so results reach the ApiCallback only
        // through mainHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (activeCalls) {
                    activeCalls.remove(tag);
                }
                postError(1001, Config.debug ? e.getMessage() : "Network error, try again later");
            }


            private void postError(final int code, final String msg) {
                if (config.callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            config.callback.onError(new ApiCallback.ApiError(code, msg));
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String bodyText = null;
                synchronized (activeCalls) {
                    activeCalls.remove(tag);
                }

                try {
                    bodyText = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    postError(1001, e.getMessage());
                    return;
                }

                if(Config.debug){
                    LoggingInterceptor.logResponse(response, bodyText);

                }

                // A non-2xx status or an empty body fails with code 1001 and the HTTP reason
                // phrase.
                if (!response.isSuccessful() || TextUtils.isEmpty(bodyText)) {
                    postError(1001, response.message());
                    return;
                }

                ApiResponseData data = config.data;
                if (data != null) {
                    // A parse exception is only printed; data keeps whatever state parse left it
                    // in and still goes through the code check below.
                    try {
                        JSONObject json = JSON.parseObject(bodyText);
                        data.parse(json);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
                // 接口数据解析异常，属于请求失败
                if (data == null) {
                    // Reached only when the config had no data object, because parse errors above
                    // do not null it.
                    postError(1001, "Response data parsed error");
                } else if(data.code != 0) {
                    // Code 0 in the parsed data means success; any other code goes to onFailure
                    // along with the same data.
                    postResult(false, data);
                } else {
                    postResult(true, data);
                }

            }

            private void postResult(final boolean success, final ApiResponseData data) {
                if (config.callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                config.callback.onSuccess(data);
                            } else {
                                config.callback.onFailure(data);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the params and the files (part name to local path) as multipart/form-data to
     * NetworkConfig.baseUrl + path, on the calling thread, and parses the answer into data.
     * Returns 1 when the server answered, 0 when the request failed.
     */
    public int upload(String path, Map<String, String> params, Map<String, String> files, ApiResponseData data) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, String> file : files.entrySet()) {
            File f = new File(file.getValue());
            // Every file part is labelled image/jpeg, whatever its name or content.
            body.addFormDataPart(file.getKey(), f.getName(), RequestBody.create(MediaType.parse("image/jpeg"), f));
        }
        // replaceAll strips one trailing slash from the base, so path should begin with "/"; no
        // tag is set, so upload calls are not tracked in activeCalls.
        Request.Builder requestBuilder = new Request.Builder().url(NetworkConfig.baseUrl.replaceAll("/$", "") + path).post(body.build());
        UserAgentManager.getInstance().applyHeaders(requestBuilder);
        // execute blocks, so upload must run off Android's main thread, where network access
        // throws and comes back as 0; try-with-resources closes the response.
        try (Response response = httpClient.newCall(requestBuilder.build()).execute()) {
            // The HTTP status is not checked: any response whose body reads and parses returns 1.
            data.parse(JSON.parseObject(response.body().string()));
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static NetClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Init NetManager first");
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient(context);
                }
            }
        }
    }

    void dispatch(RequestBuilder.RequestConfig config) {
        // A delayed config goes to mainHandler and executes 3000 ms later on that handler's
        // thread; otherwise execute runs on the caller's thread.
        if (config.delayed) {
            Handler handler = mainHandler;
            handler.sendMessageDelayed(handler.obtainMessage(0, config), 3000L);
        } else {
            execute(config);
        }
    }

}
