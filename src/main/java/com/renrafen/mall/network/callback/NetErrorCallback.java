/*
 * Implements the SDK's NetErrorHandler by storing the context, error type and detail it is given.
 * Either handle overload only marks it dismissed, so it displays nothing itself.
 */
package com.renrafen.mall.network.callback;

import android.content.Context;

import com.jm.android.jumeisdk.NetErrorHandler;

/**
 * 接口错误回调
 */
public class NetErrorCallback implements NetErrorHandler {
	private Context context;
	/**
	 * These defaults, error type 1 and an empty detail, stay in effect when the no-argument
	 * constructor is used and no setter is called.
	 */
	private int errorType = 1;
	private String detail = "";
	private boolean dismissed = false;

	public NetErrorCallback() {

	}

	public NetErrorCallback(Context context, int errorType, String detail) {
		this.context = context;
		this.errorType = errorType;
		this.detail = detail;
	}

	@Override
	public void handle() {
		dismissed = true;
	}

	@Override
	public void handle(Context context, String message, int length) {
		dismissed = true;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void setDetail(String detail) {
		this.detail = detail;
	}

	@Override
	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}
}
