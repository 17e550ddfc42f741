/*
 * Response entity extending BaseRsp with six extra public fields, all typed as String.
 */
package com.renrafen.mall.pay.entity;

import com.jm.android.jumeisdk.entity.BaseRsp;

public class EtBindInfo extends BaseRsp {

    public String cs_phone;
    public String allow_rebind;
    public String show_img_code;
    public String uid;
    public String hp;
    public String message;
}
