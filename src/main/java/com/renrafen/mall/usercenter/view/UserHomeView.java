package com.renrafen.mall.usercenter.view;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.home.FanLiNoticeDialogBean;
import com.renrafen.mall.usercenter.bean.home.UserHomeBean;
import com.renrafen.mall.usercenter.bean.home.UserInfo;

/**
    UserHomeView
 */
public interface UserHomeView extends PageHost {

  /**
   * Home data, user info and the notice each arrive through their own call.
   */
  void showUserHome(UserHomeBean userHomeBean);

  void showUserInfo(UserInfo userInfo);

    void showFanLiNotice(FanLiNoticeDialogBean fanLiNoticeDialogBean);
}
