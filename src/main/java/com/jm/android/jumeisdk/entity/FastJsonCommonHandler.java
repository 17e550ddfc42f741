/*
 * Turns a JSON response into instances of a BaseRsp subclass with fastjson. parse chooses the text
 * to parse: the "data" field when it holds an object or array, otherwise the whole response. An
 * object fills mData and an array fills mListData, and onParsed is called on each result. getData,
 * getDatas and toString only report what the last parse call stored, so they give null before
 * parse runs.
 */
package com.jm.android.jumeisdk.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.renrafen.mall.ambersdk.common.Logger;
import com.jm.android.jumeisdk.SdkConfig;
import com.jm.android.jumeisdk.newrequest.JsonResponseHandler;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONObject;

/**
 * Fast Json parser
 *
 */
@NBSInstrumented
public final class FastJsonCommonHandler<T extends BaseRsp> extends
        JsonResponseHandler {

    final String TAG = FastJsonCommonHandler.class.getSimpleName();
    final Class<T> mClass;
    T mData;

    private String mDataString;
    List<T> mListData;
    /**
     * When true, the whole response is parsed even if "data" holds an object or an array.
     */
    private boolean mPasrFullJson = false;

    public FastJsonCommonHandler(Class<T> cls, boolean pasrFullJson) {
        mClass = cls;
        mPasrFullJson = pasrFullJson;
    }

    public FastJsonCommonHandler(Class<T> cls) {
        this(cls, false);
    }

    /**
     * With no class, parse only records the "data" string and builds no objects.
     */
    public FastJsonCommonHandler() {
        this(null, false);
    }

    public T getData() {
        return mData;
    }

    public List<T> getDatas() {
        return mListData;
    }

    @Override
    public String toString() {
        return mDataString;
    }

    @Override
    public void parse(JSONObject rspObject) {
        super.parse(rspObject);

        String content = null;
        if (!(rspObject instanceof JSONObject)) {
            content = rspObject.toString();
        } else {
            content = NBSJSONObjectInstrumentation.toString(rspObject);
        }

        // An empty serialization stops parsing before mDataString is set, so toString still
        // returns its earlier value.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        mDataString = rspObject.optString("data");

        if (mClass == null) {
            return;
        }

        // fall back to the whole response when "data" is not a JSON object or array
        if (!TextUtils.isEmpty(mDataString) && !mPasrFullJson
                && (mDataString.trim().startsWith("{") || mDataString.trim().startsWith("["))) {
        } else {
            // For example, a "data" of "ok", or a missing or empty one, makes the whole response
            // text the input.
            mDataString = content;
        }
        mDataString = mDataString.trim();
        Logger.debug(TAG, "content:" + mDataString);
        // Text that does not start with "{" is parsed as an array of mClass.
        if (mDataString.startsWith("{")) {
            mData = JSON.parseObject(mDataString, mClass);
            if (mData != null) {
                Logger.debug(TAG, "JSON:" + JSON.toJSONString(mData, SerializerFeature.DisableCircularReferenceDetect));
                mData.onParsed();
            }
        } else {
            mListData = JSON.parseArray(mDataString,  mClass);
            if (mListData != null) {
                for (T data : mListData) {
                    // Null array entries are skipped, so onParsed runs only on real objects.
                    if (data == null) {
                        continue;
                    }
                    data.onParsed();
                }
            }
        }
    }
}
