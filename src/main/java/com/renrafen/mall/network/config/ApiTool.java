/*
 * Declares enums for the request method and the cookie mode.
 */
package com.renrafen.mall.network.config;

public class ApiTool {

	private static boolean enabled = true;

	public enum MethodType {
		POST, GET
	};

	public enum CookieType {
		NONE, BASIC, WHOLE
	};

}
