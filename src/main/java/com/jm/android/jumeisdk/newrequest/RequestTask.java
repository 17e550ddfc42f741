package com.jm.android.jumeisdk.newrequest;

import android.os.Handler;
import android.os.Looper;

import com.jm.android.jmconnection.v2.ErrorCodes;
import com.renrafen.mall.network.NetErrorEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Runs one BaseRequest on the calling thread (execute blocks until the answer is read) and hands
 * the outcome to the request's callback on the main thread.
 */
public class RequestTask {

    private static final int TIMEOUT = 30 * 1000;

    private final BaseRequest request;

    public RequestTask(BaseRequest request) {
        this.request = request;
    }

    public void execute() {
        final JMNewError error = request.getError();
        final JsonResponseHandler handler = request.getResponseHandler();
        boolean answered = false;
        HttpURLConnection connection = null;
        try {
            String query = buildQuery(request.params);
            String url = request.baseUrl + request.path;
            if (request.mode != BaseRequest.POST && query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (request.mode == BaseRequest.POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                error.setErrorCode(ErrorCodes.fromStatus(status));
            } else {
                JSONObject json = new JSONObject(read(connection.getInputStream()));
                if (handler != null) {
                    handler.parse(json);
                }
                error.setErrorCode(json.optInt("code"));
                error.setMessage(json.optString("message"));
                error.setAction(handler != null ? handler.getAction() : null);
                answered = true;
            }
        } catch (JSONException e) {
            error.setErrorCode(60001);
        } catch (IOException e) {
            error.setErrorCode(ErrorCodes.fromException(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (!answered) {
            error.setMessage(NetErrorEnum.messageForCode(error.getErrorCode()));
        }
        final boolean success = answered && error.getErrorCode() == 0;
        final boolean failure = answered && !success;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RequestCallback callback = request.getRequestListener();
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onSuccess(new JMNewResponse(request));
                } else if (failure) {
                    callback.onFailure(new JMNewResponse(request));
                } else {
                    callback.handleError(error);
                }
            }
        });
    }

    private static String buildQuery(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return builder.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
