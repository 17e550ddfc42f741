package com.jm.android.jumeisdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Host of each service and environment, keyed like "ucapi_rd" or "cart_base_normal". Filled by
 * UrlDomainManager; UseNewDomain builds the SdkConfig addresses from it.
 */
public class DomainMap {
    public static Map<String, String> domains = new HashMap<String, String>();
}
