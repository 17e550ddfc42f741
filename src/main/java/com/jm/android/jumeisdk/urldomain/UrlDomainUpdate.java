package com.jm.android.jumeisdk.urldomain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The service hosts a "key_intent_url_domain_update" broadcast carries to
 * JMUrlDomainBroadcastReceiver, keyed like DomainMap.
 */
public class UrlDomainUpdate implements Serializable {

    private static final long serialVersionUID = 1L;

    private final HashMap<String, String> domainMap;

    public UrlDomainUpdate(Map<String, String> domainMap) {
        this.domainMap = new HashMap<String, String>(domainMap);
    }

    public Map<String, String> getDomainMap() {
        return domainMap;
    }
}
