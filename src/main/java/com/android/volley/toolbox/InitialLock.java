/*
 * Exposes one static lock object and one volatile boolean flag, both shared across the process.
 */
package com.android.volley.toolbox;

public class InitialLock {
	public static Object initLock = new Object();
	public static volatile boolean isConnectionInlized = false;
}
