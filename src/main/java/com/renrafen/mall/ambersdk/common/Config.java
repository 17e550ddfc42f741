package com.renrafen.mall.ambersdk.common;

/**
 * 参数信息的统一存储
 */
public class Config {

    /**
     * partner code
     */
    public static String partnerCode = "C_000";

    /**
     * user id
     */
    public static String userId = "";

    /**
     * app version
     */
    public static String version = "";

    /**
     * SDK Debug mode, switch Logger info
     */
    public static boolean debug = false;

    /**
     * AMBER SDK Switch
     */
    public static boolean enabled = true;

    /**
     * Locale
     */
    public static String locale = "en-in";
}
