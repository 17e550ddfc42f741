/*
 * Fluent builder that fills one RequestConfig and hands it to NetClient on send, so NetClient.init
 * must already have run.
 */
package com.renrafen.mall.networksdk.request;

import com.renrafen.mall.networksdk.device.NetworkConfig;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;

import java.util.Map;

/**
 * 初始化后必须通过 setCallback() 接收返回内容
 */
public class RequestBuilder {
    /**
     * Every setter writes into this one object, so calling send twice dispatches the same config.
     */
    private RequestConfig config;

    public RequestBuilder() {
        config = new RequestConfig();
    }

    /**
     * 基础Url
     * 
     * @param baseUrl 基础Url
     */
    public RequestBuilder setBaseUrl(String baseUrl) {
        config.baseUrl = baseUrl;
        return this;
    }

    public RequestBuilder setPath(String path) {
        config.path = path;
        return this;
    }

    /**
     * 返回数据的数据实体
     */
    public <T extends ApiResponseData> RequestBuilder setData(T data) {
        // The same object receives the parsed response and is then passed to the callback.
        config.data = data;
        return this;
    }

    /**
     * 请求方式
     * 
     * @param method HttpMethod
     */
    public RequestBuilder setMethod(HttpMethod method) {
        config.method = method;
        return this;
    }

    /**
     * 请求参数
     * 
     * @param params 键值对
     */
    public RequestBuilder setParams(Map<String, String> params) {
        config.params = params;
        return this;
    }

    /**
     * 返回数据监听
     * 
     * @param callback ApiCallback
     */
    public <T extends ApiResponseData> RequestBuilder setCallback(ApiCallback<T> callback) {
        // Without a callback the request still runs, but its result is dropped.
        config.callback = callback;
        return this;
    }

    /**
     * 推迟请求
     * 
     * @param delayed true: 延迟3秒发送，不会立即发送
     */
    public RequestBuilder setDelayed(boolean delayed) {
        this.config.delayed = delayed;
        return this;
    }

    /**
     * 发送请求
     */
    public void send() {
        // Throws IllegalStateException if NetClient was never initialized.
        NetClient.getInstance().dispatch(config);
    }


    public enum HttpMethod {
        GET, POST
    }


    /**
     * baseUrl is read from NetworkConfig when the config is built, the method defaults to POST and
     * the delay to off. path has no default and NetClient concatenates it, so it must be set
     * before send.
     */
    public static class RequestConfig<T extends ApiResponseData> {
        public String baseUrl;
        public String path;
        public Map<String, String> params;
        public HttpMethod method;
        public ApiCallback<T> callback;
        public T data;
        public boolean delayed;

        public RequestConfig() {
            this.baseUrl = NetworkConfig.baseUrl;
            this.method = HttpMethod.POST;
        }
    }
}
