package com.renrafen.mall.addcart.callback;

import com.renrafen.mall.addcart.data.AddCartBean;

/**
 *  加购物车回调函数
 * */
public abstract class AddCartAdapter {
    /**
     * 开始
     * */
    public void onStart(){};
    /**
     * 请求完成
     * */
    public void onFinish(){};

    /**
     * 成功
     * */
    public abstract void onResult(AddCartBean addCartBean);
    /**
     * 取消
     * */
    public void onCancel(){};
    /**
     * 请求异常
     * */
    public void onError(){};

}
