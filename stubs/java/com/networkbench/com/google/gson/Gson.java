// Stand-in for the Gson copy shaded into the unserved networkbench (Tingyun) agent: toJson done by
// fastjson, which is on the classpath.
package com.networkbench.com.google.gson;

import com.alibaba.fastjson.JSON;

public final class Gson {

    public String toJson(Object src) {
        return JSON.toJSONString(src);
    }
}
