/*
 * Volley-style request that decodes the body as JSON, fills a JsonResponseHandler with it and
 * hands it to the listener, logging it in debug builds. Builder collects settings, and build picks
 * the body constructor when a non-empty post body is set, else the headers constructor. While
 * parsing, it also updates a stored cache expiry for navigation paths from Cache-Control.
 * dispatchResponse shows each delivered handler through ApiHeadTool before normal delivery, and
 * deliverError tries to parse an error body into the same handler and deliver it as a response.
 * send applies shouldCache and enqueues through RequestManager.
 */
package com.renrafen.mall.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.network.config.ApiHeadTool;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jm.android.jmconnection.v2.RequestManager;
import com.jm.android.jmconnection.v2.request.BaseRequest;
import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class Forward3Request extends BaseRequest {

    /**
     * Handler each reply is parsed into; set from the builder's template or, if none, created on
     * first parse, and reused for error bodies in deliverError.
     */
    JsonResponseHandler parsedResponse;
    boolean shouldCache = false;
    /**
     * Also serves as the request tag and decides which home cache entry saveCacheExpiry updates.
     */
    String navPath;
    Context context;

    /**
     * Routes normal delivery through dispatchResponse so ApiHeadTool sees the handler before the
     * listener does.
     */
    @Override
    protected void deliverResponse(Object response) {
        dispatchResponse((JsonResponseHandler) response);
    }

    /**
     * Headers constructor: the header map goes to BaseRequest, then extra headers, signing,
     * interceptor and an optional retry policy are applied.
     */
    private Forward3Request(Builder builder) {
        super(builder.method, builder.url, builder.headers, builder.listener, builder.errorListener);
        parsedResponse = builder.responseTemplate;
        shouldCache = builder.shouldCache;
        context = builder.context;
        navPath = builder.navPath;
        addExtraHeaders(builder.extraHeaders);
        setSignature(builder.signed);
        setInterceptor(builder.interceptor);
        if (builder.retryPolicy != null) {
            setRetryPolicy(builder.retryPolicy);
        }
    }

    // 携带字符串请求体的请求
    private Forward3Request(Builder builder, boolean post) {
        // Body constructor; the boolean only selects this overload, and the post body is passed
        // instead of the builder's headers map.
        super(builder.method, builder.url, builder.postBody, builder.listener, builder.errorListener);
        parsedResponse = builder.responseTemplate;
        shouldCache = builder.shouldCache;
        navPath = builder.navPath;
        context = builder.context;
        addExtraHeaders(builder.extraHeaders);
        setSignature(builder.signed);
        setInterceptor(builder.interceptor);
        if (builder.retryPolicy != null) {
            setRetryPolicy(builder.retryPolicy);
        }
    }

    @Override
    protected Response<JsonResponseHandler> parseResponse(NetworkResponse response) {
        try {
            byte[] responseData = response.data;
            // Charset comes from the response Content-Type, falling back to UTF-8 when none is
            // given.
            String result = new String(responseData,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject json = NBSJSONObjectInstrumentation.init(result);
            // Without a template, an anonymous JsonResponseHandler subclass that adds no parsing
            // of its own is used.
            if (parsedResponse == null) {
                parsedResponse = new JsonResponseHandler() {
                    boolean noParseBean = true;
                };
            }
            // Runs before parse; any failure inside it is caught there and does not stop the
            // response.
            saveCacheExpiry(response.headers);
            parsedResponse.parse(json);
            logResponse(parsedResponse.getClass().getSimpleName(), result);
            // A JSON syntax error or any exception from parse or logging becomes a ParseError,
            // which deliverError passes straight on.
            return Response.success(parsedResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    private void saveCacheExpiry(Map<String, String> headers) {
        try {
            // Only paths starting with /Nav/Page or /Nav/Top are tracked, each under its own
            // preference key; e.g. /Nav/Page/1 uses /Nav/Pagemax_age_valid_time.
            if (navPath == null) {
                return;
            }
            String searchKey = null;
            if (navPath.startsWith("/Nav/Page")) {
                searchKey = "/Nav/Page";
            } else if (navPath.startsWith("/Nav/Top")) {
                searchKey = "/Nav/Top";
            }
            if (searchKey == null) {
                return;
            }
            String cacheExpireTag = searchKey + "max_age_valid_time";
            // With no headers nothing changes, but headers lacking Cache-Control clear the stored
            // expiry and delete the cached file.
            if (headers == null || headers.isEmpty()) {
                return;
            }
            PreferenceHelper prefs = PreferenceHelper.getInstance();
            boolean cacheNoCache = !headers.containsKey("Cache-Control");
            if (cacheNoCache) {
                //不缓存 清除expiry标记 删除缓存文件
                prefs.remove(cacheExpireTag);
                clearHomeCache(context, searchKey);
                return;
            }
            String content = headers.get("Cache-Control");
            // Items are split on commas without trimming, so "max-age=60,public" stores now plus
            // 60000 ms, while in "public, max-age=60" the item " max-age=60" does not match.
            String[] headerItems = content.split(",");
            for (String headerItem : headerItems) {
                if (headerItem.startsWith("max-age=")) {
                    // Drops the eight characters of max-age=; a non-numeric value makes parseInt
                    // throw into the catch below, leaving the old expiry, and with several matches
                    // the last one wins.
                    String sMaxAge = headerItem.substring(8, headerItem.length());
                    int time = Integer.parseInt(sMaxAge);
                    // The long multiplier keeps large second counts from overflowing int.
                    long expire = time * 1000L;
                    prefs.putLong(cacheExpireTag, System.currentTimeMillis() + expire);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes cacheDir/home/ plus the URI-encoded key, e.g. /Nav/Page becomes %2FNav%2FPage; the
     * outcome is only logged.
     */
    private void clearHomeCache(Context context, String cacheKey) {
        try {
            String escapeKey = Uri.encode(cacheKey);
            String filePathStr = context.getCacheDir() + File.separator + "home" + File.separator +
                    escapeKey;
            File cacheFile = new File(filePathStr);
            String hintText;
            if (cacheFile.exists()) {
                cacheFile.delete();
                hintText = context.getString(R.string.clearing)
                        + cacheKey
                        + context.getString(R.string.cache);
            } else {
                hintText = cacheKey + context.getString(R.string.cache_does_not_exist);
            }
            Logger.debug("HomeCache", hintText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both for normal responses and for error bodies recovered by deliverError.
     */
    protected void dispatchResponse(JsonResponseHandler handler) {
        ApiHeadTool.showResponse(context, handler);
        super.deliverResponse(handler);
    }

    /**
     * For non-parse errors, a JSON error body is parsed into parsedResponse and delivered as a
     * response; with no network response, a non-JSON body or no handler, the exception is
     * swallowed and the error is delivered normally.
     */
    @Override
    public void deliverError(VolleyError error) {
        if (!(error instanceof ParseError)) {
            try {
                byte[] responseData = error.networkResponse.data;
                String content = new String(responseData, "utf-8");
                JSONObject json = NBSJSONObjectInstrumentation.init(content);
                parsedResponse.parse(json);
                dispatchResponse(parsedResponse);
                return;
            } catch (Exception e) {
            }
        }
        super.deliverError(error);
    }

    /**
     * Tag is the nav path, so requests can be cancelled by that path through the queue.
     */
    @Override
    public Object getTag() {
        return navPath;
    }

    /**
     * shouldCache is applied only here, since the constructors do not set it on the base request.
     */
    public void send() {
        setShouldCache(shouldCache);
        RequestManager.getInstance().add(this);
    }

    /**
     * Debug builds only: strips the query string from the URL, pretty-prints the body with
     * fastjson and logs one multi-line block, where method value 1 shows as POST and anything else
     * as GET.
     */
    private void logResponse(String className, String logRespond) {
        if (!Config.debug) {
            return;
        }

        String classNames = className;
        if (TextUtils.isEmpty(className)) {
            // Localized placeholder when the name is empty, e.g. for the anonymous handler, whose
            // simple name is empty.
            classNames = context.getString(R.string.class_name_not_obtained);
        }

        String url = this.getUrl();
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            int endIndex = url.indexOf("?");
            url = url.substring(0, endIndex);
        }

        // Any exception here surfaces in parseResponse's catch and turns the reply into a
        // ParseError.
        logRespond = JSON.toJSONString(JSON.parse(logRespond), true);

        String result = "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n"
                + "\u2551 * \u7f51\u7edc\u8bf7\u6c42\u6210\u529f !*_<\n"
                + "\u2551 \u256d-------------------------------------------------------------\n"
                + "\u2551 \u251c \u8bf7\u6c42\u5730\u5740:" + url
                + "\n\u2551 \u251c \u8bf7\u6c42\u7c7b\u578b:" + (this.getMethod() == 1 ? "POST" : "GET")
                + "\n\u2551 \u251c \u6570\u636e\u5b9e\u4f53:" + classNames
                + "\n\u2551 \u251c \u8fd4\u56de\u6570\u636e:" + logRespond
                + "\n\u2551 \u2570-------------------------------------------------------------\n"
                + "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n";
        Logger.info("ApiResponse", result);
    }

    /**
     * Collects request settings; each setter returns the builder, and build chooses the
     * constructor from postBody.
     */
    public static final class Builder {

        private String url;
        private RetryPolicy retryPolicy;
        private BaseRequest.RequestInterceptor interceptor;
        private Map<String, String> headers;
        private Map<String, String> extraHeaders;
        private Response.Listener listener;
        private JsonResponseHandler responseTemplate;
        private Response.ErrorListener errorListener;
        private boolean shouldCache;
        private String navPath;
        private Context context;
        private boolean signed;
        private String postBody;
        /**
         * Method code passed to BaseRequest; left unset it stays 0, which logResponse reports as
         * GET.
         */
        private int method;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(Response.Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setResponseTemplate(JsonResponseHandler template) {
            this.responseTemplate = template;
            return this;
        }

        /**
         * Stored here and applied by send; defaults to false.
         */
        public Builder setShouldCache2(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        public Builder setNavPath(String path) {
            this.navPath = path;
            return this;
        }

        public Builder setPostBody(String postBody) {
            this.postBody = postBody;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            // A null map becomes an empty one; if setHeaders is never called, headers stays null.
            if (headers == null) {
                this.headers = new HashMap<String, String>();
            } else {
                this.headers = headers;
            }
            return this;
        }

        public Builder setExtraHeaders(Map<String, String> headers) {
            this.extraHeaders = headers;
            return this;
        }

        public Builder setInterceptor(BaseRequest.RequestInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setRetryPolicy2(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setSigned(boolean signed) {
            this.signed = signed;
            return this;
        }

        /**
         * A null or empty postBody selects the headers constructor; otherwise the body constructor
         * is used, which does not pass the setHeaders map.
         */
        public Forward3Request build() {
            if (TextUtils.isEmpty(postBody)) {
                return new Forward3Request(this);
            } else {
                return new Forward3Request(this, true);
            }
        }
    }
}
