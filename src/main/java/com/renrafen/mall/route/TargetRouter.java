/*
 * Pipe service that opens a page of a given PageType with a string parameter and reports a String
 * result through the callback; each PageType supplies a short path string through getPath.
 */
package com.renrafen.mall.route;

import android.content.Context;

import com.renrafen.mall.protocol.pipe.core.PipeCallback;
import com.renrafen.mall.protocol.pipe.core.PipeService;

public interface TargetRouter extends PipeService {

  /**
   * 带参数的跳转 <br/>
   * @param callback callback
   */
  void openPage(Context context, PageType type, String param, PipeCallback<String> callback);

  /**
   * 页面类型
   */
  enum PageType {
    /**
     * 结算页面
     */
    CONFIRM {
      @Override public String getPath() {
        return "confirm";
      }
    },
    /**
     * 订单页面
     */
    ORDER {
      @Override public String getPath() {
        return "order";
      }
    },
    /**
     * 个人中心页面
     */
    UC {
      @Override public String getPath() {
        return "mine";
      }
    },
    /**
     * H5页面
     */
    H5 {
      @Override public String getPath() {
        return "h5";
      }
    };

    /**
     * Every constant overrides this, so any new constant must supply its own path.
     */
    public abstract String getPath();
  }

}
