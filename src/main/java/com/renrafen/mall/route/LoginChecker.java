package com.renrafen.mall.route;

import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.protocol.pipe.core.PipeService;

/**
 * The login module's service: logs the user out, reporting through the Boolean callback.
 */
public interface LoginChecker extends PipeService {

  /**
   * 退出登录; the callback (may be null) hears whether the server accepted it
   */
  void logout(PipeCallback<Boolean> callback);
}
