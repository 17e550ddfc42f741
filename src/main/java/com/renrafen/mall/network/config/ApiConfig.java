/*
 * Keeps network settings: an API time value persisted in the private "api_parameter"
 * SharedPreferences, a process-wide enabled flag, and a routine that blanks the account cookies.
 */
package com.renrafen.mall.network.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.mall.baselib.util.AppGlobals;
import com.renrafen.mall.networksdk.request.NetCookieJar;

import java.util.HashMap;
import java.util.Map;

public class ApiConfig {

	private static boolean enabled;


	public static void setApiTime(Context context, int time) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("api_parameter",
				Context.MODE_PRIVATE);
		// Any time of zero or below is stored as 0. getApiTime falls back to 30 only when the key
		// was never written, so after setApiTime(ctx, -5) it returns 0, not 30.
		SharedPreferences.Editor edit = (time > 0 ? mSharedPreferences.edit().putInt("api_parameter_time", time) :  mSharedPreferences.edit().putInt("api_parameter_time", 0));
		// commit writes to disk synchronously before returning, so an immediate getApiTime sees
		// the new value.
		edit.commit();
	}

	public static int getApiTime(Context context) {
		SharedPreferences mSharedPreferences = context.getSharedPreferences("api_parameter", Context.MODE_PRIVATE);
		return mSharedPreferences.getInt("api_parameter_time", 30);
	}

	public static void setEnabled(boolean enabled) {
		ApiConfig.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public interface SetTimeListener {
		public void onTimeSet(String time);
	}

	/**
	 * 清除某些私密数据
	 */
	public static void clearAccountData() {
		// Each listed cookie name is passed to the app-context cookie jar with an empty value.
		// HashMap iteration order is not fixed, so the names are set in no particular order.
		Map<String, String> item = new HashMap<String, String>();
		item.put("account", "");
		item.put("nickname", "");
		item.put("system_nickname", "");
		item.put("PHPSESSID", "");
        item.put("JHC", "");
        item.put("uid", "");
		item.put("tk", "");

		NetCookieJar cookieJar = NetCookieJar.getInstance(AppGlobals.getAppContext());
		for (Map.Entry<String, String> entry : item.entrySet()) {
			cookieJar.setCookie(entry.getKey(), entry.getValue());
		}
	}
}
