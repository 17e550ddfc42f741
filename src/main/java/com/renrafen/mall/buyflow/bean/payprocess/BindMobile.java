/*
 * Maps the JSON keys "status" and "message" of a mobile binding response. bindSucc is true only
 * when status equals "success" ignoring case, so a null status gives false.
 */
package com.renrafen.mall.buyflow.bean.payprocess;

import com.alibaba.fastjson.annotation.JSONField;
import com.jm.android.jumeisdk.entity.BaseRsp;

public class BindMobile extends BaseRsp {

    @JSONField(name = "status")
    public String data_result;
    @JSONField(name = "message")
    public String data_message;

    public boolean bindSucc(){
        return "success".equalsIgnoreCase(data_result);
    }
}
