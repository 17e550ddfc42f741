/*
 * Collects the settings for one network API call through chained setters and turns them into an
 * ApiRequest. The name and version come from the constructor, and every setter returns the builder
 * itself so calls can be chained. build passes the whole builder to the ApiRequest constructor,
 * which can read each value back through the getters. Defaults are no cache, retry on failure and
 * no delay.
 */
package com.renrafen.mall.network;

import android.content.Context;

import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.network.config.ApiHeadTool;
import com.renrafen.mall.network.config.ApiTool;
import com.renrafen.mall.network.listener.ApiListener;
import com.renrafen.mall.network.listener.ApiMultiListener;
import com.android.volley.RetryPolicy;
import com.jm.android.jmconnection.v2.request.BaseRequest;
import com.jm.android.jumeisdk.SdkConfig;
import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;

import java.util.Map;

public class ApiBuilder {
    private boolean cacheEnabled = false;
    private boolean retryOnFail = true;
    private RetryPolicy retryPolicy;
    private ISellSource sellSource;
    private ApiTool.MethodType methodType;
    private String url;
    private String name;
    private String version;
    private Map<String, String> params;
    private String tag;
    private Map<String, String> headers;
    private BaseRequest.RequestInterceptor responseParser;
    private ApiListener listener;
    private ApiRequest.ApiWithParamListener paramListener;
    private JsonResponseHandler jmRequest;
    private ApiHeadTool.IHeadHandle headHandle;
    private ApiMultiListener multiListener;
    private boolean secure;

    /**
     * Held as a long, and setDelay stores any value it is given without a range check.
     */
    private long delay = 0;
    /**
     * Only records the flag; the delay it causes is written into delay at the moment
     * setRandomDelay runs.
     */
    private boolean randomDelay = false;
    /**
     * Taken from AppGlobals when the builder is created, not when the request is built.
     */
    private Context context = AppGlobals.getAppContext();

    /**
     * Name and version are the only values fixed at construction; the rest stay at their field
     * defaults, mostly null, until a setter runs.
     */
    public ApiBuilder(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public ApiRequest build() {
        // Each call creates a separate ApiRequest and passes the builder itself, not a snapshot
        // made here, so the settings are whatever the setters left at that moment.
        return new ApiRequest(this);
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public ISellSource getSellSource() {
        return sellSource;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public ApiTool.MethodType getMethodType() {
        return methodType;
    }

    public ApiBuilder setMethodType(ApiTool.MethodType methodType) {
        this.methodType = methodType;
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getTag() {
        return tag;
    }

    public ApiBuilder setParams(Map<String, String> params) {
        // The map is stored by reference, so changes the caller makes to it after this call show
        // through getParams.
        this.params = params;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }


    public BaseRequest.RequestInterceptor getResponseParser() {
        return responseParser;
    }


    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public ApiBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ApiBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ApiListener getListener() {
        return listener;
    }

    public ApiBuilder setListener(ApiListener listener) {
        // Replaces any listener set earlier; paramListener and jmRequest are held in separate
        // fields, so setting one leaves the others untouched.
        this.listener = listener;
        return this;
    }

    public JsonResponseHandler getJmRequest() {
        return jmRequest;
    }

    public ApiBuilder setJmRequest(JsonResponseHandler jmRequest) {
        this.jmRequest = jmRequest;
        return this;
    }

    public ApiHeadTool.IHeadHandle getHeadHandle() {
        return headHandle;
    }


    public ApiRequest.ApiWithParamListener getParamListener() {
        return paramListener;
    }

    public ApiBuilder setParamListener(ApiRequest.ApiWithParamListener paramListener) {
        this.paramListener = paramListener;
        return this;
    }

    public boolean isRetryOnFail() {
        return retryOnFail;
    }

    public ApiBuilder setRetryOnFail(boolean retryOnFail) {
        // Overrides the true default; passing false is the only way this class turns retries off.
        this.retryOnFail = retryOnFail;
        return this;
    }

    /**
     * Returns zero unless setDelay, or setRandomDelay with true, has run.
     */
    public long getDelay() {
        return delay;
    }

    public ApiBuilder setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    /**
     * 记录随机延时标记，并设置一个随机的请求延时
     *
     * @param randomDelay 随机延时标记
     */
    public ApiBuilder setRandomDelay(boolean randomDelay) {
        this.randomDelay = randomDelay;
        // Draws a delay uniformly from zero up to MAX_RANDOM_DELAY, truncated to a whole value.
        // For example, a maximum of 2000 and a draw of 0.4 give 800. This runs only when the flag
        // is true and then overwrites any earlier setDelay, while a later setDelay overrides it.
        if (randomDelay) {
            setDelay((long)(Math.random() * SdkConfig.MAX_RANDOM_DELAY));
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public boolean isSecure() {
        return secure;
    }

    public ApiMultiListener getMultiListener() {
        return multiListener;
    }
}
