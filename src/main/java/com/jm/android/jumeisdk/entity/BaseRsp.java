/*
 * Serializable base for parsed responses. It gives subclasses an empty onParsed hook, fastjson
 * serialization, and parseImageJson, which runs strings through JSONImgUtil.
 */
package com.jm.android.jumeisdk.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.JSONImgUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

/**
 * Result base class
 */
@NBSInstrumented
public abstract class BaseRsp implements Serializable {

	public void onParsed() {
	}
	
	public String toJSONString(){
		return JSON.toJSONString(this);
	}
	
	/**
	 * 取出接口中key有变化的值
	 */
	public static String parseImageJson(String json) {
		// Null, empty or short input of three characters or fewer, such as "{}", gives ""; if
		// JSONImgUtil throws, the input comes back unchanged.
		if (!TextUtils.isEmpty(json) && json.length() > 3) {
			try {
				return JSONImgUtil.parseImageJson(json);
			} catch (Exception ex) {
				ex.printStackTrace();
				return json;
			}
		}else{
			return "";
		}
	}
}
