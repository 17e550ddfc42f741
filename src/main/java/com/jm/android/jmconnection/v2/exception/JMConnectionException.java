/*
 * Unchecked exception for connection library problems; the private no-argument constructor means
 * callers must supply a message or a cause.
 */
package com.jm.android.jmconnection.v2.exception;

/**
 * 通用类 代表连接库相关问题
 */
public class JMConnectionException extends RuntimeException {
	private JMConnectionException(){}

	public JMConnectionException(String detailMessage) {
		super(detailMessage);
	}

	public JMConnectionException(Throwable throwable) {
		super(throwable);
	}

}
