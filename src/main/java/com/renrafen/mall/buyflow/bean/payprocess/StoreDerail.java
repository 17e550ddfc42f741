package com.renrafen.mall.buyflow.bean.payprocess;

import com.alibaba.fastjson.annotation.JMIMG;
import com.jm.android.jumeisdk.entity.BaseRsp;

/**
 * 关注店铺详情
 */

public class StoreDerail extends BaseRsp {

    //店铺id
    public String store_id;

    //店铺logo
    @JMIMG
    public String logo_url;

    //关注按钮文字
    public String button_text;

    //关注说明文字
    public String follow_des;

    //店铺名称
    public String store_title;

    //店铺链接
    public String shop_url;

    //是否需要跳转头条
    public String follow;

    //自营图片
    public String is_proprietary;

    //是否官方认证
    public String is_authorization;
}
