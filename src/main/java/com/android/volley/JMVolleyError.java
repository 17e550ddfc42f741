/*
 * Wraps a VolleyError with an integer error code, which is -1 unless a constructor sets it;
 * getErrorCode returns it.
 */
package com.android.volley;

/**
 * Exception style class encapsulating Volley errors
 */
@SuppressWarnings("serial")
public class JMVolleyError extends VolleyError {
	
	private int mJmErrorCode = -1;
	
	public JMVolleyError(int errorCode) {
		super();
		mJmErrorCode = errorCode;
	}

	public JMVolleyError(int errorCode, Throwable cause) {
		super(cause);
		mJmErrorCode = errorCode;
	}
	
	public int getErrorCode() {
		return mJmErrorCode;
	}
}
