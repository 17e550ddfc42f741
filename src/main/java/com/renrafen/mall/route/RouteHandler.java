package com.renrafen.mall.route;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.protocol.pipe.core.PipeService;

/**
 * Route handling is asynchronous: the Boolean outcome arrives through the callback, not as a
 * return value.
 */
public interface RouteHandler extends PipeService {

  /**
   * 路由处理
   *
   * @param context context
   * @param data data
   * @param callback callback
   */
  void handleRoute(@NonNull Context context, @NonNull Bundle data,
      PipeCallback<Boolean> callback);
}
