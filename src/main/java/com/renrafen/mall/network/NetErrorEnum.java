/*
 * Maps each kind of network failure (a Java exception type, a JSON parse error, a server that
 * returned no data, or an HTTP status) to an integer code and a display message. messageForCode
 * turns a code back into its message through a static map that it builds from values() on its
 * first call.
 */
package com.renrafen.mall.network;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求过程中出现的异常类型
 * 包含 Exception，请求的返回状态（Status）
 */
public enum NetErrorEnum {
	UNKNOWN(40003, "未知错误"),

	// Exception
	CLOSEDBYINTERRUPTEXCEPTION(50001, "连接关闭异常"),
	BINDEXCEPTION(50002, "绑定异常"),
	ASYNCHRONOUSCLOSEEXCEPTION(50003, "异步关闭异常"),
	CONNECTEXCEPTION(50004, "连接异常"),
	INVALIDCLASSEXCEPTION(50009, "非法类异常"),
	INVALIDOBJECTEXCEPTION(50010, "非法对象异常"),
	JAREXCEPTION(50011, "jar包异常"),
	MALFORMEDINPUTEXCEPTION(50012, "编码输入异常"),
	NOROUTETOHOSTEXCEPTION(50013, "无路由访问异常"),
	NOTACTIVEEXCEPTION(50014, "未激活异常"),
	NOTSERIALIZABLEEXCEPTION(50015, "未序列化异常"),
	OPTIONALDATAEXCEPTION(50016, "数据读取异常"),
	PORTUNREACHABLEEXCEPTION(50017, "端口不可达异常"),
	SSLHANDSHAKEEXCEPTION(50018, "ssl握手异常"),
	SSLKEYEXCEPTION(50019, "ssl密钥异常"),
	SSLPEERUNVERIFIEDEXCEPTION(50020, "ssl认证异常"),
	SSLPROTOCOLEXCEPTION(50021, "ssl协议异常"),
	SOCKETTIMEOUTEXCEPTION(50022, "socket超时"),
	STREAMCORRUPTEDEXCEPTION(50023, "流中断异常"),
	UNMAPPABLECHARACTEREXCEPTION(50024, "不匹配字符异常"),
	WRITEABORTEDEXCEPTION(50025, "写中断异常"),

	CHARCONVERSIONEXCEPTION(50200, "字符转换异常"),
	CHARACTERCODINGEXCEPTION(50300, "字符编码异常"),
	EOFEXCEPTION(50700, "文件末尾异常"),
	FILELOCKINTERRUPTIONEXCEPTION(50800, "文件锁中断异常"),
	FILENOTFOUNDEXCEPTION(50900, "文件未找到异常"),
	HTTPRETRYEXCEPTION(51000, "http重试异常"),
	INTERRUPTEDIOEXCEPTION(51100, "io中断异常"),
	INVALIDPROPERTIESFORMATEXCEPTION(51200, "非法属性格式异常"),
	MALFORMEDURLEXCEPTION(51500, "url不合法异常"),
	IOEXCEPTION(53000, "io异常"),

	// Json
	PARSEJSONERROREXCEPTION(60001, "Json parse error"),

	/**
	 * Codes for HTTP statuses start just above this one at 70001.
	 */
	SERVERUNKNOWNEXCEPTION(70000, "服务器无数据返回"),

	//--------- http error code -------------
	SERVER400EXCEPTION(70001, "服务器400异常"),
	SERVER401EXCEPTION(70002, "服务器401异常"),
	SERVER402EXCEPTION(70003, "服务器402异常"),
	SERVER403EXCEPTION(70004, "服务器403异常"),
	SERVER404EXCEPTION(70005, "服务器404异常"),
	SERVER405EXCEPTION(70006, "服务器405异常"),
	SERVER406EXCEPTION(70007, "服务器406异常"),
	SERVER407EXCEPTION(70008, "服务器407异常"),
	SERVER408EXCEPTION(70009, "服务器408异常"),
	SERVER409EXCEPTION(70010, "服务器409异常"),
	SERVER410EXCEPTION(70011, "服务器410异常"),
	SERVER411EXCEPTION(70012, "服务器411异常"),
	SERVER412EXCEPTION(70013, "服务器412异常"),
	SERVER413EXCEPTION(70014, "服务器413异常"),
	SERVER414EXCEPTION(70015, "服务器414异常"),
	SERVER415EXCEPTION(70016, "服务器415异常"),
	SERVER416EXCEPTION(70017, "服务器416异常"),
	SERVER417EXCEPTION(70018, "服务器417异常"),
	SERVER418EXCEPTION(70019, "服务器418异常"),
	/**
	 * 4xx entries count up from 70001 in the order listed, not by status arithmetic: 400 is 70001
	 * and 418 is 70019, but 421 is 70020 because no entries exist for 419 and 420.
	 */
	SERVER421EXCEPTION(70020, "服务器421异常"),
	SERVER422EXCEPTION(70021, "服务器422异常"),
	SERVER423EXCEPTION(70022, "服务器423异常"),
	SERVER424EXCEPTION(70023, "服务器424异常"),
	SERVER425EXCEPTION(70024, "服务器425异常"),
	SERVER426EXCEPTION(70025, "服务器426异常"),
	SERVER449EXCEPTION(70026, "服务器449异常"),
	SERVER451EXCEPTION(70027, "服务器451异常"),
	/**
	 * 5xx entries follow 70050 plus (status minus 500): 500 gives 70050 and 509 gives 70059. There
	 * is no 508 entry, so 70058 is never assigned.
	 */
	SERVER500EXCEPTION(70050, "服务器500异常"),
	SERVER501EXCEPTION(70051, "服务器501异常"),
	SERVER502EXCEPTION(70052, "服务器502异常"),
	SERVER503EXCEPTION(70053, "服务器503异常"),
	SERVER504EXCEPTION(70054, "服务器504异常"),
	SERVER505EXCEPTION(70055, "服务器505异常"),
	SERVER506EXCEPTION(70056, "服务器506异常"),
	SERVER507EXCEPTION(70057, "服务器507异常"),
	SERVER509EXCEPTION(70059, "服务器509异常"),
	SERVER510EXCEPTION(70060, "服务器510异常"),;

	/**
	 * The lookup key in messageCache. Every constant's code is distinct, so no entry overwrites
	 * another when the map is filled.
	 */
	int code;

	/**
	 * Filled lazily from values() the first time messageForCode runs. It is never cleared
	 * afterwards.
	 */
	@SuppressLint("UseSparseArrays")
	private static Map<Integer, String> messageCache = new HashMap<Integer, String>();
	@SuppressLint("UseSparseArrays")
	private static Map<Integer, NetErrorEnum> enumCache = new HashMap<Integer, NetErrorEnum>();

	String message;

	NetErrorEnum(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Returns the message of the constant whose code matches, or null when no constant has that
	 * code, since HashMap.get returns null for an absent key. For example, 70005 yields the
	 * SERVER404EXCEPTION message.
	 */
	public static String messageForCode(int code) {
		// An empty map stands for "not yet built". values() is never empty, so after the first
		// fill this branch is skipped on every later call.
		if (messageCache.isEmpty()) {
			for (NetErrorEnum error : NetErrorEnum.values()) {
				messageCache.put(error.code, error.message);
			}
		}
		return messageCache.get(code);
	}
}
