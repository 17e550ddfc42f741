package com.renrafen.mall.networksdk.device;

public class NetworkConfig {

    public static String mainUrl = "http://mapi.store.example/";
    public static String preUrl = "http://mapi-pre.store.example/";
    public static String cnUrl = "http://mapi-cn.store.example/";
    public static String baseUrl = mainUrl;
}
