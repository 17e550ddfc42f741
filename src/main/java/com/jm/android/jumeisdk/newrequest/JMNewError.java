package com.jm.android.jumeisdk.newrequest;

import android.content.Context;
import android.text.TextUtils;

import com.jm.android.jumeisdk.request.action.RequestAction;

/**
 * Request error with a code, a message and the action of the answer. Callback, handler, context
 * and silent can be set, but only the code, message and action are read back here.
 */
public class JMNewError extends Exception {
	
	private static final long serialVersionUID = 1L;
	private int errorCode = 0;
	private String message = "";
	private int type = 0;
	private RequestCallback callback = null;
	private boolean silent = false;
	private JsonResponseHandler handler = null;
	private Context context = null;
	private RequestAction action = null;
	private boolean messageShowed = false;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String getMessage() {
		if (TextUtils.isEmpty(message)) {
			return super.getMessage();
		} else {
			return message;
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setHandler(JsonResponseHandler handler) {
		this.handler = handler;
	}

	public RequestAction getAction() {
		return action;
	}

	public void setAction(RequestAction action) {
		this.action = action;
	}

	public void setMessageShowed(boolean messageShowed) {
		this.messageShowed = messageShowed;
	}
}
