/*
 * Runs JSON API calls set up through Executor and routes their results to a BuyFlowApiListener.
 * execute checks connectivity, maps the method type and starts an ApiBuilder request whose raw
 * JSON is captured by InternalApiResponseData. An InternalApiListener per request registers itself
 * in a static map keyed by the context's string form. It parses the captured JSON into the
 * caller's response object on success or failure and picks onSuccess, onResponse or
 * onRequestError. Afterwards it removes itself from the map and clears its references. The
 * response object must be set on the Executor, or parsed results are null.
 */
package com.renrafen.mall.network;

import android.content.Context;

import com.renrafen.mall.network.callback.NetErrorCallback;
import com.renrafen.mall.network.config.ApiTool;
import com.renrafen.mall.network.listener.BuyFlowApiListener;
import com.renrafen.mall.networksdk.device.NetworkConfig;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.jm.android.jumeisdk.ErrorHelper;
import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

public class BuyFlowNetwork {

    /**
     * Listeners of in-flight requests grouped by contextIdentity; entries are added in the
     * InternalApiListener constructor and removed in finishRequest, while an emptied set stays in
     * the map.
     */
    private static Map<String, HashSet<InternalApiListener>> pendingListeners =
            new HashMap<String, HashSet<InternalApiListener>>();

    /**
     * Request method choices for Executor; ApiParams defaults to POST.
     */
    public static enum HttpMethodType {GET, POST, HTTPS}

    private static <T extends ApiResponseData> void executeRequest(ApiParams<T> params) {
        // When offline, reports error code 50004 with a localized message and starts no request;
        // with no listener the call does nothing at all.
        if (!NetworkUtils.isNetworkAvailable(params.context)) {
            if (params.listener != null) {
                params.listener.onRequestError(new BuyFlowApiListener.ApiRequestError(50004,
                        params.context.getString(R.string.network_error_try_again_later)));
            }
        } else {
            // Only GET is mapped differently, so POST, HTTPS and any other value go out as POST.
            ApiTool.MethodType method = ApiTool.MethodType.POST;
            switch (params.method) {
                case GET:
                    method = ApiTool.MethodType.GET;
                    break;
                case POST:
                case HTTPS:
                default:
                    break;
            }
            new WeakReference<Context>(params.context);
            // Created before the request starts, so it is registered in pendingListeners for as
            // long as the call is in flight.
            final InternalApiListener<T> listener = new InternalApiListener<T>(params);
            // Headers are passed as the request params, caching and retry are off, and the URL set
            // is the key from buildCacheKey; InternalApiResponseData only stores the raw JSON for
            // InternalApiListener to parse.
            ApiBuilder builder =
                    new ApiBuilder(params.baseUrl, params.apiPath).setMethodType(method)
                            .setParams(params.headers).setCacheEnabled(false).setRetryOnFail(false)
                            .setUrl(buildCacheKey(params.context, params.baseUrl, params.apiPath))
                            .setJmRequest(new InternalApiResponseData())
                            .setParamListener(new ApiRequest.ApiWithParamListener() {

                                @Override
                                public void onSuccess(JsonResponseHandler jmRequest) throws UnsupportedEncodingException {
                                    listener.onSuccess(jmRequest);
                                }

                                @Override
                                public void onFailure(JsonResponseHandler jmRequest) {
                                    listener.onFailure(jmRequest);
                                }

                                @Override
                                public void onError(NetError error) {
                                    listener.onNetError(error);
                                }
                            });
            // shouldCache does not enable caching here; it only turns on the builder's random
            // delay.
            if (params.shouldCache) {
                builder.setRandomDelay(true);
            }
            builder.build().start2();
        }
    }

    /**
     * Context class name, an underscore, then base URL and path joined directly; e.g. class Foo,
     * base "api/" and path "cart" give "Foo_api/cart".
     */
    private static String buildCacheKey(Context context, String baseUrl, String path) {
        return context.getClass().getName() + "_" + baseUrl + path;
    }

    /**
     * Uses the context's toString, which by default includes the class name and identity hash, so
     * each context instance gets its own set in pendingListeners.
     */
    private static String contextIdentity(Context context) {
        return String.valueOf(context);
    }

    /**
     * Fluent setup for one request; once a request finishes, release clears the context and
     * listener in the shared ApiParams.
     */
    public static class Executor<T extends ApiResponseData> {

        private ApiParams<T> params = new ApiParams<T>();

        public Executor(Context context) {
            params.context = context;
        }

        public Executor setBaseUrl(String baseUrl) {
            params.baseUrl = baseUrl;
            return this;
        }

        public Executor setApiPath(String apiPath) {
            params.apiPath = apiPath;
            return this;
        }

        /**
         * Needed for parsed results: InternalApiListener parses into this same object and hands it
         * on; when it is null, each response reaches the listener as null through onResponse.
         */
        public Executor setResponseData(T responseData) {
            params.responseData = responseData;
            return this;
        }

        public Executor setMethodType(HttpMethodType method) {
            params.method = method;
            return this;
        }

        public Executor setHeaders(Map<String, String> headers) {
            params.headers = headers;
            return this;
        }

        public Executor setListener(BuyFlowApiListener<T> listener) {
            params.listener = listener;
            return this;
        }

        public Executor setShouldCache(boolean shouldCache) {
            params.shouldCache = shouldCache;
            return this;
        }

        public void execute() {
            executeRequest(params);
        }
    }

    /**
     * Mutable request settings shared by Executor and InternalApiListener; baseUrl defaults to
     * NetworkConfig.baseUrl and method to POST.
     */
    private static class ApiParams<T extends ApiResponseData> {

        public String baseUrl = NetworkConfig.baseUrl;
        public String apiPath;
        public T responseData;
        public HttpMethodType method = HttpMethodType.POST;
        public Map<String, String> headers;
        public BuyFlowApiListener<T> listener;
        public boolean shouldCache;
        public Context context;
    }

    static class InternalApiListener<T extends ApiResponseData> {

        private ApiParams<T> params;
        private String cacheKey;
        private String contextKey;
        /**
         * Set by parseResponse from whether the reply has a code key; selects which success test
         * onSuccess applies.
         */
        private boolean hasCodeField;

        public InternalApiListener(ApiParams<T> params) {
            this.params = params;
            this.cacheKey = buildCacheKey(params.context, params.baseUrl, params.apiPath);
            this.contextKey = contextIdentity(params.context);
            HashSet<InternalApiListener> listeners = pendingListeners.get(contextKey);
            if (listeners == null) {
                listeners = new HashSet<InternalApiListener>();
                pendingListeners.put(contextKey, listeners);
            }
            listeners.add(this);
        }

        /**
         * Success needs a parsed response and, when the JSON has a code key, getCode() equal to 0,
         * otherwise result equal to 1; e.g. {"code":0} goes to onSuccess, while {"code":5} or
         * {"result":0} go to onResponse.
         */
        public void onSuccess(JsonResponseHandler jmRequest) throws UnsupportedEncodingException {
            if (isValid()) {
                params.responseData = parseResponse(jmRequest);
                if (params.responseData != null && (hasCodeField ?
                        params.responseData.getCode() == 0 : params.responseData.result == 1)) {
                    params.listener.onSuccess(params.responseData);
                } else {
                    params.listener.onResponse(params.responseData);
                }
            }
            // Runs after the valid branch and also when it was skipped, so the entry leaves
            // pendingListeners in either case.
            finishRequest();
        }

        /**
         * A failed reply is still parsed into the response object and goes to onResponse, not
         * onSuccess.
         */
        public void onFailure(final JsonResponseHandler jmRequest) {
            if (isValid()) {
                T response = parseResponse(jmRequest);
                params.listener.onResponse(response);
            }
            finishRequest();
        }

        public void onNetError(NetError netError) {
            if (isValid()) {
                String message = netError.getMessage();
                // The message comes from ErrorHelper with a NetErrorCallback for this code and
                // path, replacing the NetError's own text.
                if (params.context != null) {
                    message = ErrorHelper.getMessage(netError.getCode(), new NetErrorCallback(params.context, netError.getCode(),
                            params.apiPath));
                }
                params.listener.onRequestError(new BuyFlowApiListener.ApiRequestError(netError.getCode(), message));
            }
            finishRequest();
        }

        /**
         * False once release has run, so later callbacks only call finishRequest again.
         */
        private boolean isValid() {
            return params != null && params.context != null && params.listener != null;
        }

        private T parseResponse(JsonResponseHandler jmRequest) {
            T response = null;
            if (jmRequest != null && params != null && params.responseData != null) {
                // executeRequest installs an InternalApiResponseData as the request handler, which
                // this cast relies on; parse then overwrites the caller's single response object.
                InternalApiResponseData internalResponse = (InternalApiResponseData) jmRequest;
                hasCodeField = internalResponse.jsonObject.has("code");
                params.responseData.parse(internalResponse.jsonObject);
                response = params.responseData;
            }
            return response;
        }

        private void finishRequest() {
            HashSet<InternalApiListener> listeners = pendingListeners.get(contextKey);
            if (listeners != null) {
                listeners.remove(this);
            }
            release();
        }

        /**
         * Drops the context and listener so a finished request keeps neither alive; nulling params
         * also makes isValid false.
         */
        public void release() {
            cacheKey = null;
            contextKey = null;
            if (params != null) {
                params.context = null;
                params.listener = null;
                params = null;
            }
        }
    }

    /**
     * Keeps only the raw JSONObject; typed parsing happens later in
     * InternalApiListener.parseResponse.
     */
    private static class InternalApiResponseData extends JsonResponseHandler {

        public JSONObject jsonObject;

        @Override
        public void parse(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }
    }
}
