/*
 * Generic response envelope extending BaseRsp: integer status codes and text fields next to a
 * typed data payload.
 */
package com.renrafen.mall.protocol.pipe.core;

import com.jm.android.jumeisdk.entity.BaseRsp;

public class CommonResponse<T> extends BaseRsp {

    public int code;
    public int result;
    public int sub_code;
    public String message;
    public String error;
    public String action;
    public T data;

}
