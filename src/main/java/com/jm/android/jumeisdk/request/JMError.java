/*
 * Checked exception whose getMessage returns its own message field when that is non-empty, and
 * otherwise falls back to the message held by Exception.
 */
package com.jm.android.jumeisdk.request;

import android.text.TextUtils;

import com.jm.android.jumeisdk.newrequest.BaseRequest;
import com.jm.android.jumeisdk.newrequest.JMNewResponse;

public class JMError extends Exception {
	private int errorCode = 0;
	private String message = "";
	private int type = 0;
	private int subCode = 0;
	private JMNewResponse result = null;
	private boolean silent = false;
	private BaseRequest request = null;
	
	@Override
	public String getMessage(){
		if(TextUtils.isEmpty(message)){
			return super.getMessage();
		}else{
			return message;
		}
	}
}
