package com.android.overlay;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Checked exception whose printed stack trace also includes a nested cause, when one is held.
 */
public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;
	private Throwable cause;

	/**
	 * Override to print the stack trace of underlying (nested) exception, if
	 * any.
	 */
	@Override
	public void printStackTrace(PrintStream printStream) {
		super.printStackTrace(printStream);
		// The nested trace follows this one, under a "Nested Exception:" line.
		if (cause != null) {
			printStream.println("Nested Exception: ");
			cause.printStackTrace(printStream);
		}
	}

	/**
	 * Override to print the stack trace of underlying (nested) exception, if
	 * any.
	 */
	@Override
	public void printStackTrace(PrintWriter printWriter) {
		super.printStackTrace(printWriter);
		if (cause != null) {
			printWriter.println("Nested Exception: ");
			cause.printStackTrace(printWriter);
		}
	}

}
