// Stand-in for the unserved Paytm PG SDK: the order (obfuscated name d), the request parameters.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class d {

    private final Map<String, String> params;

    public d(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }
}
