package com.renrafen.mall.route;

import android.content.Context;

import com.renrafen.mall.protocol.pipe.core.PipeService;

import java.util.Map;

/**
 * Navigation service. The int returned by navigateWithParams is defined by each implementation.
 */
public interface Navigator extends PipeService {

  /**
   * 带参数的跳转 <br/>
   * @param routerPath 注册地址
   * @param headers headers, 跳转路由请求头
   * @param queryParams queryParams, 跳转路由跟参数
   */
  int navigateWithParams(Context context, String routerPath,
      Map<String, String> headers, Map<String, String> queryParams);

  void finishAll();
}
