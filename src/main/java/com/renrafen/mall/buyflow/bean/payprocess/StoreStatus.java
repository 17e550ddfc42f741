package com.renrafen.mall.buyflow.bean.payprocess;

import com.jm.android.jumeisdk.entity.BaseRsp;

/**
 * 关注店铺状态
 */

public class StoreStatus extends BaseRsp {

    //店铺名称
    public String msg;

    //关注说明文本
    public String desc;

    //关注数
    public String fav_count;

    //关注店铺、已关注店铺
    public String button_text_left;

    //1关注0取消
    public String status;

}
