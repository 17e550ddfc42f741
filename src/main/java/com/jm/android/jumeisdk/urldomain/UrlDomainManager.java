package com.jm.android.jumeisdk.urldomain;

import com.jm.android.jumeisdk.DomainMap;

import java.util.Map;

/**
 * Applies host updates to DomainMap; UseNewDomain builds the addresses from it on the next
 * environment change.
 */
public class UrlDomainManager {

    private static final UrlDomainManager INSTANCE = new UrlDomainManager();

    public static UrlDomainManager getInstance() {
        return INSTANCE;
    }

    public void updateDomains(Map<String, String> domains) {
        if (domains != null) {
            DomainMap.domains.putAll(domains);
        }
    }
}
