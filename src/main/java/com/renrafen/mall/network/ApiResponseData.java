/*
 * Parses a JSON API reply into public envelope fields plus a typed payload. parse reads code,
 * sub_code, action, message, result and error, copies code, message and the resolved action into
 * the JsonResponseHandler parent, then turns the data string into an instance of the class given
 * to the constructor using fastjson. keepResponseSource must be called before parse for the raw
 * text to be kept in source.
 */
package com.renrafen.mall.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;
import com.jm.android.jumeisdk.request.action.ActionResolver;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class ApiResponseData<T> extends JsonResponseHandler {

    public int code;
    public int subCode;
    public String action;
    public String message;
    public int result;//1-->成功
    public String error;
    public T data;
    public List<T> dataArray;

    public String source;

    /**
     * Target class for data; when it is null, parseData leaves data unset.
     */
    private Class<T> tClass;

    public ApiResponseData(Class<T> tClass) {
        this.tClass = tClass;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        try {
            if (keepResponseSource) {
                source = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
            }

            // The opt getters return 0 or an empty string for missing keys, so an absent field
            // does not throw here.
            code = jsonObject.optInt("code");
            subCode = jsonObject.optInt("sub_code");
            action = jsonObject.optString("action");
            message = jsonObject.optString("message");
            result = jsonObject.optInt("result");
            error = jsonObject.optString("error");

            // Runs before parseData, so the parent already reflects the envelope if payload
            // parsing throws; any exception is caught below and only printed.
            compatibleParent();
            parseData(jsonObject.optString("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void compatibleParent() {
        super.code = this.code;
        super.setMessage(this.message);
        super.setAction(ActionResolver.resolve(action));
    }

    protected void parseData(String json) {
        if (!TextUtils.isEmpty(json) && tClass != null) {
            data = JSON.parseObject(json, tClass);
        }
    }

    private boolean keepResponseSource;

    public final void keepResponseSource(boolean keep) {
        this.keepResponseSource = keep;
    }
}
