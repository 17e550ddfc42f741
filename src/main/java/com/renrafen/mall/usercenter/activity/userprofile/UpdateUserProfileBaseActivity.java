/*
 * Shared base for the profile-editing screens. saveValue forwards one key/value pair to the
 * presenter. showProfileUpdateResult, the view callback, closes the screen when the status is 1
 * and shows a toast otherwise. setKeyboardVisible shows or hides the soft input for a given field.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.widget.EditText;

import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfile;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfileUpdateResult;
import com.renrafen.mall.usercenter.presenter.UserProfilePresenter;
import com.renrafen.mall.usercenter.view.UserProfileView;

public abstract class UpdateUserProfileBaseActivity extends BaseActivity<UserProfilePresenter> implements UserProfileView {

    public void setKeyboardVisible(EditText editText, boolean visible) {
        if (visible) {
            DialogUtils.showSoftInput(editText);
        } else {
            DialogUtils.hideSoftInput(editText);
        }
    }

    public void saveValue(String key, String value) {
        // The key is the profile field name, for example "nick_name" from the nickname screen; the
        // value is passed unchanged.
        presenter.updateProfile(key, value);
    }

    @Override
    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    @Override
    public void showProfileUpdateResult(UserProfileUpdateResult userProfileUpdateResult) {
        // A null result toasts the generic request-failure string. Status 1 is the only success;
        // any other status toasts the result's own message and keeps the screen open.
        if (userProfileUpdateResult != null) {
            if (userProfileUpdateResult.getStatus() == 1) {
                finish();
            } else {
                ToastUtils.showShort(userProfileUpdateResult.getMsg());
            }
        } else {
            ToastUtils.showShortResource(R.string.bf_failure_of_request);
        }
    }

    @Override
    public void showUserProfile(@NonNull UserProfile userProfile) {

    }

}
