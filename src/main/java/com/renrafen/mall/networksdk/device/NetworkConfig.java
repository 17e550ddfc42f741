package com.renrafen.mall.networksdk.device;

public class NetworkConfig {

    public static String mainUrl = "http://mapi.store.example/";
    public static String preUrl = "http://mapi-pre.store.example/";
    public static String cnUrl = "http://mapi-cn.store.example/";
    public static String baseUrl = mainUrl;

    // Hosts of the environments that EnvironmentConfig switches between. The DEBUG host is a
    // setting (system property amber.debugHost), so that a run can point the app at a local server.
    public static String onlineHost = mainUrl;
    public static String pubHost = preUrl;
    public static String debugHost = System.getProperty("amber.debugHost", preUrl);
    public static String currentHost = baseUrl;
    public static String BASE_URL_CART = baseUrl;
}
