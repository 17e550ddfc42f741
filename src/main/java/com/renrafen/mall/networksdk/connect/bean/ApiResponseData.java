/*
 * Parses a fastjson response envelope into public fields. The status numbers and strings are read
 * directly, then the "data" value is passed as a string to parseData, which first tries to bind it
 * to the element class as one object and, if that gives null, as a list. Subclasses override
 * parseData and call super first. Exceptions are swallowed, so any field not yet set keeps its
 * default.
 */
package com.renrafen.mall.networksdk.connect.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrafen.mall.ambersdk.common.Config;

import java.util.List;

public class ApiResponseData<T> {
    public ApiResponseData(Class<T> tClass) {
        this.tClass = tClass;
    }

    public int code;
    public int subCode;
    public String action;
    public String message;
    public int result;
    public String error;
    public T data;
    public List<T> dataArray;
    private Class<T> tClass;

    /**
     * fastjson's getIntValue gives 0 for a missing key, so absent codes read as 0 rather than
     * failing.
     */
    public final void parse(JSONObject jsonObject) {
        try {
            code = jsonObject.getIntValue("code");
            subCode = jsonObject.getIntValue("sub_code");
            action = jsonObject.getString("action");
            message = jsonObject.getString("message");
            result = jsonObject.getIntValue("result");
            error = jsonObject.getString("error");
            // The nested value is taken as JSON text so that parseData can try it as both an
            // object and an array.
            parseData(jsonObject.getString("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void parseData(String data) {
        // With empty data or no class, both data and dataArray stay null.
        if (!TextUtils.isEmpty(data) && tClass != null) {
            try {
                this.data = JSON.parseObject(data, tClass);
            } catch (Exception e) {
                if (Config.debug) {
                    e.printStackTrace();
                }
            }
            // Not a single object: fall back to parsing an array
            if (this.data == null) {
                try {
                    this.dataArray = JSON.parseArray(data, tClass);
                } catch (Exception e) {
                    if (Config.debug) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
