package com.renrafen.mall.usercenter.view;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfile;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfileUpdateResult;

public interface UserProfileView extends PageHost {

  void showUserProfile(UserProfile userProfile);

  /**
   * Receives the outcome of a profile update, apart from the profile shown by showUserProfile.
   */
  void showProfileUpdateResult(UserProfileUpdateResult profileUpdateResult);

}
