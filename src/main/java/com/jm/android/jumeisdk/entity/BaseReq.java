/*
 * Request envelope that fastjson serializes to JSON, holding an action, an environment tag, a
 * token and a body. Both constructors derive env from SdkConfig. toJsonString writes the whole
 * object with circular reference detection off, so shared objects are written out in full rather
 * than as references.
 */
package com.jm.android.jumeisdk.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jm.android.jumeisdk.SdkConfig;

public class BaseReq {
    public String action;

    public String env;

    public String token;
    
    public BaseReqBody body;
    
    public BaseReq() {
    	// env is "online" when SdkConfig reports the online environment. Otherwise
    	// serverEnvironment 1 gives "st" and 0 gives "rd", and any other value, such as 2, falls
    	// back to "online".
    	env = SdkConfig.isOnlineEnvironment()?"online":(SdkConfig.serverEnvironment == 1?"st":(SdkConfig.serverEnvironment == 0?"rd":"online"));
    }
    
    public BaseReq(BaseReqBody body) {
    	env = SdkConfig.isOnlineEnvironment()?"online":(SdkConfig.serverEnvironment == 1?"st":(SdkConfig.serverEnvironment == 0?"rd":"online"));
    	this.body = body;
    }
    
    public String toJsonString(){
		return JSON.toJSONString(this, SerializerFeature.DisableCircularReferenceDetect);
	}
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BaseReq{");
        builder.append("action='").append(action).append('\'');
        builder.append(", env='").append(env).append('\'');
        builder.append(", token='").append(token).append('\'');
        builder.append(", body=").append(body);
        builder.append('}');
        return builder.toString();
    }
}
