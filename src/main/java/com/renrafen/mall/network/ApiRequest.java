/*
 * Builds one HTTP API request from an ApiBuilder, sends it, and routes the result back to callers.
 * start2 first calls validate, which normalizes the base URL and path and fills defaults. validate
 * also merges sell-source, user, device and first-open parameters into params, and reads a
 * shared-preferences flag that picks the transport; then doRequest runs at once, or later through
 * the main-looper handler as message 4. The legacy transport wraps a SimpleRequest in a
 * RequestTask on a new thread and calls ApiListener directly. The other transport builds a
 * Forward3Request whose listeners post message 1 (success), 2 (failure) or 3 (error) to the
 * handler, and dispatchCallback passes each one to up to three listeners. Error toasts go through
 * a per-text 10-second throttle kept in a static map shared by all instances.
 */
package com.renrafen.mall.network;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.renrafen.mall.ambersdk.common.Config;
import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.network.config.ApiConfig;
import com.renrafen.mall.network.config.ApiHeadTool;
import com.renrafen.mall.network.config.ApiTool;
import com.renrafen.mall.network.listener.ApiListener;
import com.renrafen.mall.network.listener.ApiMultiListener;
import com.renrafen.mall.network.listener.JMNewDefaultRequestListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.jm.android.jmconnection.v2.ErrorCodes;
import com.jm.android.jmconnection.v2.request.BaseRequest.RequestInterceptor;
import com.jm.android.jumeisdk.SdkConfig;
import com.jm.android.jumeisdk.SessionTracker;
import com.jm.android.jumeisdk.newrequest.BaseRequest;
import com.jm.android.jumeisdk.newrequest.JMNewError;
import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;
import com.jm.android.jumeisdk.newrequest.JMNewResponse;
import com.jm.android.jumeisdk.newrequest.RequestTask;
import com.jm.android.jumeisdk.newrequest.SimpleRequest;
import com.ta.utdid2.device.UTDevice;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiRequest implements JsonResponseHandler.RequestInfo {
    /**
     * Maps a toast text to the System.currentTimeMillis() value when that text was last shown; it
     * is static, so the throttle spans every ApiRequest instance.
     */
    private static final Map<String, Long> lastReportTimes = new HashMap<>();
    /**
     * Set only by the non-legacy error listener, before logFailure and message 3 use it; the
     * legacy transport never assigns it.
     */
    NetError error;
    /**
     * 用于接收反馈信息
     * 用于Http请求对象Handler信息传递
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 4 is the delayed start posted by start2; 1, 2 and 3 are success, failure and
            // error outcomes. Because the handler uses the main looper, both the delayed send and
            // all callbacks run on the main thread.
            if (msg.what != 4) {
                try {
                    // Any exception from a listener aborts the rest of that dispatch (listeners
                    // after it are not called), but it is printed here instead of crashing the
                    // main thread.
                    dispatchCallback(msg.what);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                doRequest();
            }
        }
    };
    /**
     * 应用上下文
     */
    Context context;
    /**
     * 地址url
     */
    String path;
    /**
     * 请求方式(GET/POST)
     */
    private ApiTool.MethodType methodType;
    /**
     * 内部使用总参数
     */
    private Map<String, String> params;
    /**
     * 扩展请求头参数
     */
    private Map<String, String> headers;
    /**
     * 请求体内容
     */
    private String requestTag;
    /**
     * 是否需要缓存
     */
    private boolean shouldCache = false;
    /**
     * 缓存 Key，为空时使用 path
     */
    private String cacheKey;
    /**
     * Api网络请求接口-常规接口
     */
    private ApiListener listener;
    /**
     * 公用请求实体结构
     */
    JsonResponseHandler requestInfo;
    private ApiHeadTool.IHeadHandle headHandle;
    /**
     * 接口反馈信息
     */
    private ApiWithParamListener paramListener;
    /**
     * Copied from builder.isRetryOnFail(); when false, the error listener skips the toast check
     * but still posts message 3, so error callbacks always fire.
     */
    private boolean reportErrors = true;
    /**
     * Delay in milliseconds before doRequest; 0 makes start2 send on the calling thread right
     * away.
     */
    private long delayMillis = 0;

    /**
     * 内部使用回调
     */
    private ApiMultiListener multiListener;
    /**
     * 是否拼接下面字段
     * site
     * source
     * client_v
     * platform
     * ab
     * user_tag_id
     * appfirstinstall
     * is_first_open
     */
    private boolean commonParamsEnabled = true;
    /**
     * 解析相关配置
     */
    private RequestInterceptor connectionConfig;
    /**
     * 卖点来源参数
     */
    private ISellSource sellSource;
    /**
     * From builder.isSecure(); passed on as setSigned to Forward3Request, so it only affects the
     * non-legacy transport.
     */
    private boolean interceptEnabled;
    private RetryPolicy retryPolicy;
    private Forward3Request forwardRequest;

    /**
     * With this constructor path stays null, so validate (and therefore start2) throws a
     * RuntimeException before anything is sent.
     */
    public ApiRequest() {
    }

    /**
     * Context is reduced to the application context so the request does not keep an Activity alive
     * while it waits on the network or on a delayed message.
     */
    public ApiRequest(ApiBuilder builder) {
        this.context = builder.getContext().getApplicationContext();
        this.baseUrl = builder.getName();
        this.path = builder.getVersion();
        this.methodType = builder.getMethodType();
        this.params = builder.getParams();
        this.headers = builder.getHeaders();
        this.requestTag = builder.getTag();
        this.shouldCache = builder.isCacheEnabled();
        this.cacheKey = builder.getUrl();
        this.listener = builder.getListener();
        this.requestInfo = builder.getJmRequest();
        this.headHandle = builder.getHeadHandle();
        this.paramListener = builder.getParamListener();
        this.reportErrors = builder.isRetryOnFail();
        this.delayMillis = builder.getDelay();
        this.connectionConfig = builder.getResponseParser();
        this.sellSource = builder.getSellSource();
        this.retryPolicy = builder.getRetryPolicy();
        this.multiListener = builder.getMultiListener();
        this.interceptEnabled = builder.isSecure();
    }

    /**
     * 启动请求，设置了延时则延时发起
     */
    public void start2() {
        // validate must run before doRequest: it fills params, sets cacheKey and chooses
        // useLegacyNetwork. If it throws, no request is sent and no callback fires.
        validate();
        if (delayMillis == 0) {
            doRequest();
        } else {
            // The delayed message 4 comes back through handleMessage, which calls doRequest on the
            // main thread.
            handler.sendEmptyMessageDelayed(4, delayMillis);
        }
    }

    /**
     * 为 true 时使用旧的网络请求方式
     */
    private boolean useLegacyNetwork = true;

    /**
     * Picks the transport from useLegacyNetwork, as set by validate. A maintainer changing one
     * branch should note the two differ: only the non-legacy branch posts to the handler, sets
     * error and shows toasts.
     */
    final void doRequest() {
        if (useLegacyNetwork) {
            sendRequest(baseUrl, path, params, listener, methodType, requestInfo);
        } else {
            Response.Listener listener = new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // Success requires a parsed response template with code 0; a null requestInfo
                    // or any other code is reported as failure (message 2), not error.
                    if (requestInfo != null && requestInfo.getCode() == 0) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Turns the VolleyError into a numeric code. Debug builds show the
                    // code-specific text from NetErrorEnum; release builds show one generic
                    // localized network-error string.
                    int code = ErrorCodes.fromVolleyError(volleyError);
                    String message = null;
                    if (Config.debug) {
                        message = NetErrorEnum.messageForCode(code);
                    } else {
                        message = context.getString(R.string.bf_network_error);
                    }
                    error = new NetError(code, message);
                    logFailure();
                    // When error reporting is off, the failure is still logged (debug only) and
                    // the error callbacks still run, but nothing is toasted.
                    if (!reportErrors) {
                        handler.sendEmptyMessage(3);
                        return;
                    }
                    if (error.getCode() != 0) {
                        // A toast is considered only for a nonzero code other than 60001 while
                        // this app's process is in the foreground, and is shown only in debug or
                        // when ApiConfig is enabled.
                        if (!isAppInBackground(context)
                                && error.getCode() != 60001) {
                            if (Config.debug || ApiConfig.isEnabled()) {
                                // The toast text is the localized cause prefix, the error message,
                                // ")", a newline and the path, so identical failures on the same
                                // path share one throttle entry.
                                reportThrottled(context.getString(R.string.network_anomalies_cause)
                                        + error.getMessage()
                                        + ")\n" + path);
                            }
                            volleyError.printStackTrace();
                        }
                    }
                    // Message 3 is posted whether or not a toast was shown, so dispatchCallback
                    // delivers the error to every registered listener.
                    handler.sendEmptyMessage(3);
                }
            };

            String url = baseUrl + path;
            int method = Request.Method.GET;
            // GET requests carry params in the query string; POST keeps the bare URL and sends
            // requestTag as the body.
            if (methodType == ApiTool.MethodType.POST) {
                method = Request.Method.POST;
            } else {
                try {
                    url = appendQuery(url, params);
                } catch (Exception ex) {
                    // If building the query string throws (for example when every value was
                    // skipped), the request still goes out to the bare URL without parameters.
                    url = baseUrl + path;
                }
            }

            // cacheKey, which validate defaults to the path, is handed over as the nav path, and
            // the shared requestInfo is the template Forward3Request parses into before the
            // listener checks its code.
            forwardRequest = new Forward3Request.Builder(context)
                    .setMethod(method)
                    .setUrl(url)
                    .setExtraHeaders(headers)
                    .setInterceptor(connectionConfig)
                    .setHeaders(params)
                    .setPostBody(requestTag)
                    .setListener(listener)
                    .setErrorListener(errorListener)
                    .setResponseTemplate(requestInfo)
                    .setShouldCache2(shouldCache)
                    .setNavPath(cacheKey)
                    .setSigned(interceptEnabled)
                    .setRetryPolicy2(retryPolicy)
                    .build();
            forwardRequest.send();
        }

    }

    /**
     * Returns false only when some foreground process lists this app's package name; a null
     * process list or no foreground match counts as background, which blocks the error toast.
     */
    private boolean isAppInBackground(Context context) {

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am
                .getRunningAppProcesses();
        if (tasks == null) {
            return true;
        }
        boolean isInbackGround = true;

        for (ActivityManager.RunningAppProcessInfo runningTaskInfo : tasks) {
            if (runningTaskInfo == null) {
                continue;
            }
            if (runningTaskInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                // The loop keeps scanning after a match; the result is the same because the flag
                // is only ever cleared, never set back.
                for (String activeProcess : runningTaskInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInbackGround = false;
                    }
                }

            }
        }
        return isInbackGround;
    }

    /**
     * Empty text is ignored. The first occurrence of a text is shown at once; later ones show only
     * if more than 10000 ms have passed since it was last shown. Example: shown at 0 s, repeated
     * at 4 s (suppressed, stamp stays 0 s), repeated at 12 s (shown, stamp becomes 12 s).
     */
    private static void reportThrottled(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (lastReportTimes.get(msg) == null) {
            lastReportTimes.put(msg, System.currentTimeMillis());
            ToastUtils.showShort(msg);

            return;
        }
        long lastTime = lastReportTimes.get(msg);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > 10 * 1000) {

            ToastUtils.showShort(msg);

            lastReportTimes.put(msg, currentTime);
        }
    }

    /*************************************************************
     * validate
     *************************************************************/
    public void validate() {
        // Accepts a path that starts with "/" or a base URL that ends with "/"; otherwise it
        // throws. Example: base "a/" with path "b" becomes base "a" and path "/b", so doRequest's
        // baseUrl + path always has exactly one slash between them. Base "a" with path "b" throws.
        boolean ends = !TextUtils.isEmpty(baseUrl) && baseUrl.endsWith("/");
        boolean pathOk = !TextUtils.isEmpty(path) && (path.startsWith("/") || ends);
        if (!pathOk) {
            throw new RuntimeException("path is null or api path is not start with '/'");
        }
        if (ends) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
        }
        if (methodType == null) {
            methodType = ApiTool.MethodType.GET;
        }

        if (params == null) {
            params = new HashMap<>();
        }
        appendSellParams();
        // 缓存名称为空则设置一个默认的缓存名称
        if (TextUtils.isEmpty(cacheKey)) {
            // Runs after the path is normalized, so the default cache key always starts with "/".
            cacheKey = path;
        }
        try {
            // The stored flag defaults to true, which selects the non-legacy transport; a failure
            // reading preferences also selects the non-legacy transport.
            SharedPreferences prefs = context.getSharedPreferences("use_new_net_work_1.00", Context.MODE_PRIVATE);
            useLegacyNetwork = !prefs.getBoolean("use_new_net_work_type", true);
        } catch (Exception ex) {
            useLegacyNetwork = false;
        }
        // Re-adds the trailing separator removed above, so the NO_DEVICE_ID_URL check in
        // addCommonParams sees the base URL as the builder supplied it.
        addCommonParams(ends ? baseUrl + File.separator : baseUrl);
    }

    /******************************************************************************
     * 加入与卖保有关的参数
     ******************************************************************************/
    private void appendSellParams() {
        // Each sell field is added only when non-empty, so an absent sellSource adds nothing. It
        // relies on validate having already replaced a null params map.
        String sellType = "", sellLabel = "", sellParams = "";
        if (sellSource != null) {
            sellType = sellSource.getSellType();
            sellLabel = sellSource.getSellLabel();
            sellParams = sellSource.getSellParams();
        }
        if (!TextUtils.isEmpty(sellType)) {
            params.put("sell_type", sellType);
        }
        if (!TextUtils.isEmpty(sellLabel)) {
            params.put("sell_label", sellLabel);
        }
        if (!TextUtils.isEmpty(sellParams)) {
            params.put("sell_params", sellParams);
        }
    }

    /**
     * Serves only the non-legacy transport. Calls go in a fixed order: ApiListener, then attaching
     * this request to requestInfo, then multiListener, then paramListener. Codes other than 1, 2
     * and 3 call nothing.
     */
    private void dispatchCallback(int what) throws UnsupportedEncodingException {
        // 常规回调
        if (listener != null) {
            switch (what) {
                case 1:
                    listener.onSuccess();
                    break;
                case 2:
                    listener.onFailure();
                    break;
                case 3:
                    listener.onError();
                    break;
            }
        }

        // 返回与之相关联的参数
        if (requestInfo != null) {
            // Attaching this request before the multi and param listeners run lets them read the
            // request that produced the response through requestInfo.
            requestInfo.setRequestInfo(this);
        }
        // 返回内部Listener
        if (multiListener != null) {
            switch (what) {
                case 1:
                    multiListener.onSuccess(requestInfo);
                    break;
                case 2:
                    multiListener.onFailure(requestInfo);
                    break;
                case 3:
                    multiListener.onError(error);
                    break;
            }
        }
        // 最新的反馈
        if (paramListener != null) {
            switch (what) {
                case 1:
                    paramListener.onSuccess(requestInfo);
                    break;
                case 2:
                    paramListener.onFailure(requestInfo);
                    break;
                case 3:
                    paramListener.onError(error);
                    break;
            }
        }
    }

    /**
     * Normalized by validate to have no trailing slash; doRequest, logFailure and logRequestParams
     * join it directly to path.
     */
    private String baseUrl;

    /*****************************************************************************
     * 更新并获取标志位
     */
    public static SettingsStore updateFirstOpenState(Context context) {
        // 初始化 is_first_open
        String is_first_open = null;
        // 从Setting中获取值
        SettingsStore setting = new SettingsStore(context).setKey(SettingsUris.SettingKey.HTTPHEAD);
        // The stored first-success time is in seconds, with "0" when missing. A positive
        // app_track_count_v190 always means not first open. Otherwise, if a time is stored, the
        // app counts as first open when 0 ≤ now − stored is under 600 s (debug) or 86400 s
        // (release); a time in the future counts as not first. With no stored time the app counts
        // as first open.
        long appFirstSuccTime = StringUtils.toLong(setting.getString("app_first_succ_time", "0"));
        long serverTime;
        if (setting.getInt("app_track_count_v190", -1) > 0) {
            SdkConfig.firstInstall = false;
            SdkConfig.appFirstInstall = "0";
            is_first_open = "0";
        } else if (appFirstSuccTime > 1L) {
            // Example: a value stored 1000 s ago gives 1000, which is first open in release (under
            // 86400) but not in debug (at least 600).
            serverTime = System.currentTimeMillis() / 1000 - appFirstSuccTime;
            if (Config.debug) {
                if (serverTime > -1L && serverTime < 600L) {
                    SdkConfig.firstInstall = true;
                    SdkConfig.appFirstInstall = "1";
                    is_first_open = "1";
                } else {
                    SdkConfig.firstInstall = false;
                    SdkConfig.appFirstInstall = "0";
                    is_first_open = "0";
                }
            } else {
                if (serverTime > -1L && serverTime < 86400L) {
                    SdkConfig.firstInstall = true;
                    SdkConfig.appFirstInstall = "1";
                    is_first_open = "1";
                } else {
                    SdkConfig.firstInstall = false;
                    SdkConfig.appFirstInstall = "0";
                    is_first_open = "0";
                }
            }
        } else {
            SdkConfig.firstInstall = true;
            SdkConfig.appFirstInstall = "1";
            is_first_open = "1";
        }
        // The outcome is kept in static SdkConfig fields, which addCommonParams reads right after
        // this call; the HTTPHEAD settings store is returned so the caller can read "site" from
        // it.
        SdkConfig.isFirstOpen = is_first_open;
        return setting;
    }

    /**
     * 1.计算系统的公共参数，也是我们能够在 SdkConfig 中统一处理的地方
     * 2.如果全局是debug模式，打印请求参数
     */
    private void addCommonParams(String baseUrl) {
        // Common keys are written after the caller's params, so a caller-supplied value under the
        // same key is overwritten.
        if (params == null || !commonParamsEnabled) {
            return;
        }
        // Must run before the puts below, since it sets the SdkConfig first-open fields they read.
        SettingsStore setting = updateFirstOpenState(context);
        SessionTracker.getInstance(context).update();
        params.put("is_first_open", SdkConfig.isFirstOpen);
        params.put("appfirstinstall", SdkConfig.appFirstInstall);

        SettingsStore userSetting = new SettingsStore(context).setKey(SettingsUris.SettingKey.USER);
        String userTagId = userSetting.getString("userTagId", "0");
        String ab = userSetting.getString("ab", "");
        // An empty or "0" user tag is sent as an empty string, so the key is always present.
        if (!TextUtils.isEmpty(userTagId) && !"0".equals(userTagId)) {
            params.put("user_tag_id", userTagId);
        } else {
            params.put("user_tag_id", "");
        }
        params.put("ab", ab);
        params.put("platform", "android");
        params.put("client_v", Config.version);
        params.put("source", SdkConfig.source);
        String site = setting.getString("site", "site");

        params.put("site", site);
        // is_first_launch mirrors is_first_open as "1" or "0"; any value other than "1" gives "0".
        params.put("is_first_launch", "1".equals(SdkConfig.isFirstOpen) ? "1" : "0");
        // unique_device_id
        String deviceId = UTDevice.getUtdid(context);
        // 地址中包含 SdkConfig.NO_DEVICE_ID_URL 时不附带设备id
        if (!baseUrl.contains(SdkConfig.NO_DEVICE_ID_URL)) {
            params.put("unique_device_id", deviceId);
        }
        addGlobalInitParams(params);
        // 如果是debug环境，则打印请求参数
        if (Config.debug) {
            // 必须填的参数的组合成的Key
            Map<String, String> definedKeys = new HashMap<>();
            definedKeys.put("is_first_open", SdkConfig.isFirstOpen);
            definedKeys.put("appfirstinstall", SdkConfig.appFirstInstall);
            definedKeys.put("user_tag_id", userTagId);
            definedKeys.put("ab", ab);
            definedKeys.put("platform", "android");
            definedKeys.put("client_v", Config.version);
            definedKeys.put("source", SdkConfig.source);
            definedKeys.put("site", site);
            definedKeys.put("unique_device_id", deviceId);
            Map<String, String> optionalParams = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (definedKeys.containsKey(key)) {
                    continue;
                }
                // 统计自定义参数
                optionalParams.put(key, value);
            }
            logRequestParams(definedKeys, optionalParams);
        }
    }

    /**
     * 输出测试 报错
     */
    final void logFailure() {
        // Debug only. It reads error, so callers must set error first, as the Volley error
        // listener does.
        if (!Config.debug) {
            return;
        }
        String url = baseUrl + path;
        Logger.debug("ApiResponse", "   \n\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n"
                + "║ * 网络请求失败 !>_<\n" + "║ ╭-------------------------------------------------------------" + "\n" + "║ ├ 请求地址:" + url + "\n" + "║ ├ 请求类型:" + (getMethodType() ==
                ApiTool.MethodType.GET ? "GET" : "POST") + "\n" + "║ ├ 错误信息:" + error.toString() + "\n" + "║ ╰-------------------------------------------------------------"
                + "\n" + "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n");
    }


    /**
     * 检测 URL 与 日志打印
     *
     * @param definedKeys   已定义的参数
     * @param optionalParam 可选参数
     */
    private void logRequestParams(Map<String, String> definedKeys, Map<String, String> optionalParam) {

        // Prints optional params first, then common ones, in HashMap iteration order. Entries with
        // an empty key or value are left out. Keys shorter than 20 characters are padded to 20, so
        // "ab" gets 18 spaces before " = ".
        StringBuilder sb = new StringBuilder();
        String methodStr = (getMethodType() == ApiTool.MethodType.GET ? "GET" : "POST");
        sb.append("    \n" + "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n" + "║ * 网络请求开始 !@_@\n" + "║ * 网络请求地址:").append
                (baseUrl).append(path).append("\n").append("║ * 请求类型:").append(methodStr).append("\n").append("║ * 参数如下:\n").append("║ ╭-------------------------------------------------------------" +
                "\n").append("║ ├ 接口需求参数").append("\n").append("║ ├-------------").append("\n");

        Set<String> params = optionalParam.keySet();
        for (String key : params) {
            String value = optionalParam.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                sb.append("║ ├ ").append(key);
                if (key.length() < 20) {
                    for (int index = 0; index < (20 - key.length()); index++) {
                        sb.append(" ");
                    }
                }
                sb.append(" = ").append(value).append("\n");
            }
        }

        sb.append("║ ├-------------").append("\n");
        sb.append("║ ├ 接口基础参数 ").append("\n");
        sb.append("║ ├-------------").append("\n");

        Set<String> keySet = definedKeys.keySet();
        for (String key : keySet) {
            String value = definedKeys.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                sb.append("║ ├ ").append(key);
                if (key.length() < 20) {
                    for (int index = 0; index < (20 - key.length()); index++) {
                        sb.append(" ");
                    }
                }
                sb.append(" = ").append(value).append("\n");
            }
        }
        sb.append("║ ╰-------------------------------------------------------------\n" + "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n");
        Logger.debug("ApiRequest", sb.toString());
    }

    /*************************************************************
     * 任务调度
     *************************************************************/
    private void sendRequest(String baseUrl, String path, Map<String, String> params, final ApiListener listener,
                             ApiTool.MethodType methodType,
                             JsonResponseHandler info) {
        // On this transport ApiListener is called straight from these overrides rather than
        // through the handler, and multiListener and paramListener are never called.
        JMNewDefaultRequestListener jmListener = new JMNewDefaultRequestListener(context) {
            @Override
            public void onSucceeded(JMNewResponse requestInfo) {
                listener.onFailure();
            }

            @Override
            public void onDataReady(JMNewResponse requestInfo) {
                listener.onSuccess();
            }

            @Override
            public void onJMError(JMNewError jmErrors) {
                listener.onError();
            }
        };
        int mode;
        // SimpleRequest takes mode 2 for POST and 1 for every other method type.
        switch (methodType) {
            case POST:
                mode = 2;
                break;
            default:
                mode = 1;
        }
        BaseRequest request = new SimpleRequest(context, baseUrl, path, params, mode);
        request.setResponseHandler(info);
        request.setRequestListener(jmListener);
        executeRequest(request);
    }

    /**
     * 执行请求
     *
     * @param request 请求
     */
    public void executeRequest(BaseRequest request) {
        // Each call starts a new unpooled thread that runs task.execute(), so the caller's thread
        // is not blocked.
        final RequestTask task = new RequestTask(request);
        new Thread() {
            @Override
            public void run() {
                task.execute();
            }
        }.start();
    }

    /**
     * A null or empty map leaves the URL unchanged and adds no "?".
     */
    private String appendQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        url += "?" + buildQueryString(params);
        return url;
    }

    /**
     * Keys are sorted; values that are null, empty or the literal "null" are skipped; values are
     * UTF-8 URL-encoded but keys are not. The trailing "&" is cut off. Example: {b:"x y", a:"1",
     * c:"null"} gives "a=1&b=x+y". If every value is skipped the builder is empty and the
     * substring call throws, which doRequest catches.
     */
    private String buildQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        String[] keyArray = params.keySet().toArray(new String[0]);
        Arrays.sort(keyArray);
        for (String key : keyArray) {
            String value = params.get(key);
            if (value == null || value.equals("") || value.equals("null")) {
                continue;
            }
            try {
                value = URLEncoder.encode(value, "UTF-8");
                builder.append(key).append("=").append(value).append("&");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String result = builder.toString();
        result = result.substring(0, result.length() - 1);
        return result;
    }

    /*************************************************************
     * Getters/Setters
     *************************************************************/
    public ApiTool.MethodType getMethodType() {
        return methodType;
    }

    /**
     * @param params http公参
     */
    public static void addGlobalInitParams(Map<String, String> params) {
        // Static, so it can be called without an instance; addCommonParams applies it to every
        // request that receives common params. The push id is always an empty string, and vendor
        // and model are lowercased.
        String push_id = "";
        params.put("global_init_log_push_id", push_id);
        params.put("global_init_log_device_vendor", Build.MANUFACTURER.toLowerCase());
        params.put("global_init_log_device_model", Build.MODEL.toLowerCase());
        params.put("global_init_log_os_version", Build.VERSION.RELEASE);
    }

    /**
     * Gets the parsed response template on success or failure and the NetError on error, always on
     * the main thread through dispatchCallback. An UnsupportedEncodingException thrown from
     * onSuccess propagates out of dispatchCallback and is caught in handleMessage.
     */
    public interface ApiWithParamListener {
        void onError(NetError netError);

        void onSuccess(JsonResponseHandler jmRequest) throws UnsupportedEncodingException;

        void onFailure(JsonResponseHandler jmRequest);
    }
}
