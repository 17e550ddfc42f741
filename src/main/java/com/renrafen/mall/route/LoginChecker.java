package com.renrafen.mall.route;

import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.protocol.pipe.core.PipeService;

/**
 * Login state is reported asynchronously through the Boolean callback.
 */
public interface LoginChecker extends PipeService {

  /**
   * 检查登录状态
   */
  void checkLogin(PipeCallback<Boolean> callback);
}
