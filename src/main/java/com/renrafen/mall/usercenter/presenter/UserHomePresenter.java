/*
 * Backs the user home screen. It stores and reads back a serialized UserInfo in a SettingsStore.
 * It requests the home payload and a notice-dialog payload through RequestBuilder, and builds a
 * WhatsApp share from a share detail. fetchUserHome shows whatever the server returned, then
 * stores the nested user info through cacheUserInfo. loadCachedProfile later reads that value back
 * under the same "user_profile" key. Results reach the screen only through the inherited view
 * field.
 */
package com.renrafen.mall.usercenter.presenter;

import android.content.Context;
import android.view.View;

import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.util.SerializeUtil;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.share.SharePopup;
import com.renrafen.mall.share.entity.ShareInfo;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.home.FanLiNoticeDialogBean;
import com.renrafen.mall.usercenter.bean.home.UserHomeBean;
import com.renrafen.mall.usercenter.bean.home.UserInfo;
import com.renrafen.mall.usercenter.view.UserHomeView;

import java.util.HashMap;
import java.util.Map;

public final class UserHomePresenter extends BasePresenter<UserHomeView> {
    /**
     * Set before a notice-dialog request is sent and cleared in each of its three callbacks, so
     * fetchFanLiDialog sends at most one such request at a time.
     */
    private boolean isLoading;

    private SettingsStore storage;

    public UserHomePresenter(UserHomeView owner) {
        super(owner);
        // The store is built from the view's context and keyed to AMBER before any read or write,
        // so every get and put in this class goes through that keyed store.
        storage = new SettingsStore(owner.getContext());
        storage.setKey(SettingsUris.SettingKey.AMBER);
    }

    public final void loadCachedProfile() {
        String value = storage.getString("user_profile", null);
        // The condition is true exactly when the stored string is null or empty, and in both cases
        // the method returns without touching the view.
        if (value != null && value.length() != 0 ? false : true) {
            return;
        }
        // A stored value that fails to deserialize or to cast to UserInfo is dropped, and the view
        // is left unchanged.
        try {
            UserInfo userInfo = (UserInfo) SerializeUtil.deserialize(value);
            view.showUserInfo(userInfo);
        } catch (Exception e) {
            // an unreadable cache entry is ignored
        }
    }

    public final void fetchFanLiDialog() {
        // A second call while a request is outstanding returns without sending anything.
        if (isLoading) return;
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("pos", "user_center");
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_FANLI_DIALOG_DATA.getPath());
        request.setData(new ApiResponseData<>(FanLiNoticeDialogBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<FanLiNoticeDialogBean>>() {
                    @Override
                    public void onSuccess(ApiResponseData<FanLiNoticeDialogBean> responseData) {
                        isLoading = false;
                        view.showFanLiNotice(responseData.data);
                    }

                    @Override
                    public void onFailure(ApiResponseData<FanLiNoticeDialogBean> responseData) {
                        isLoading = false;
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        isLoading = false;
                    }
                });
        request.send();

    }

    public final void fetchUserHome() {
        RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_USER_HOME.getPath());
        request.setData(new ApiResponseData<>(UserHomeBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<UserHomeBean>>() {
                    @Override
                    public void onSuccess(ApiResponseData<UserHomeBean> responseData) {
                        // The view gets the payload first, even when it is null; only after that
                        // is the nested user info cached.
                        view.showUserHome(responseData.data);
                        // userInfo stays null when data or head_info is missing, and caching null
                        // then overwrites both stored entries with null.
                        UserInfo userInfo = null;

                        UserHomeBean data = responseData.data;
                        if (data != null) {
                            UserHomeBean.LoginInfo head_info = data.getHead_info();
                            if (head_info != null) {
                                userInfo = head_info.getUser_info();
                            }
                        }
                        cacheUserInfo(userInfo);
                    }

                    @Override
                    public void onFailure(ApiResponseData<UserHomeBean> responseData) {
                        // Failure and error both hand null to the view, so showUserHome must
                        // accept a null payload.
                        view.showUserHome(null);
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        view.showUserHome(null);
                    }
                });
        request.send();
    }

    public final void cacheUserInfo(UserInfo userInfo) {
        try {
            // A null userInfo writes null under both the profile and the uid keys. A serialization
            // exception is thrown before the first put, so both writes are skipped.
            String value = userInfo == null ? null :SerializeUtil.serialize(userInfo);
            storage.putString("user_profile", value);
            storage.putString("uid", userInfo != null ? userInfo.uid : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void shareDetail(View view, UserHomeBean.ShareDetail shareDetail) {
        if (shareDetail == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = shareDetail.getTitle();
        shareInfo.description = shareDetail.getSub_title();
        shareInfo.link = shareDetail.getLink();
        shareInfo.image = shareDetail.getImg_url();
        shareInfo.ext = shareDetail.getExt();
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("page_type", "rebate_task_detail");
        hashMap.put("item_id", shareDetail.getTask_id());
        hashMap.put("item_type", "rebate_task");
        hashMap.put("material_type", "button");
        hashMap.put("material_link", shareDetail.getLink());
        shareInfo.saParams = hashMap;

        // The View parameter shadows the presenter's view field. The context therefore comes from
        // this.view, while the parameter is the anchor passed to shareToWhatsApp.
        Context context = this.view.getContext();
        new SharePopup(context, shareInfo).shareToWhatsApp(view);
    }

    public static final class Companion {
        private Companion() {
        }

    }

    static {
        new Companion();
    }
}
