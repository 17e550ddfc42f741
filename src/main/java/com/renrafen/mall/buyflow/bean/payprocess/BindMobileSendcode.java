/*
 * Response model whose fields take the JSON keys "status", "left_time" and "message" instead of
 * their own names when parsed.
 */
package com.renrafen.mall.buyflow.bean.payprocess;

import com.alibaba.fastjson.annotation.JSONField;
import com.jm.android.jumeisdk.entity.BaseRsp;

public class BindMobileSendcode extends BaseRsp {

    @JSONField(name = "status")
    public String data_result;

    @JSONField(name = "left_time")
    public int data_left_time;

    @JSONField(name = "message")
    public String data_message;
}
