/*
 * Drives the profile screen. It loads the profile, sends single-field updates and lets the user
 * pick a birth date that goes back as a field update. It also uploads an avatar file on a worker
 * thread and removes named files from a directory on external storage. Each network method calls
 * view.onDismiss2 before sending and view.onConfirm in every callback branch. The avatar upload
 * posts its onConfirm back to the main looper. The birth date travels as a year-month-day string
 * between showBirthDatePicker, dateSetListener and updateProfile.
 */
package com.renrafen.mall.usercenter.presenter;

import android.app.DatePickerDialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.renrafen.mall.baselib.util.Md5Util;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.presenter.BasePresenter;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.NetClient;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfile;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfileUpdateResult;
import com.renrafen.mall.usercenter.view.UserProfileView;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UserProfilePresenter extends BasePresenter<UserProfileView> {

    public UserProfilePresenter(UserProfileView userProfileView) {
        super(userProfileView);
    }

    /**
     * Deletes each direct child of path whose name equals fileName exactly; subdirectories are not
     * searched. Nothing happens when storage is not mounted, when path is not a directory or when
     * it has no children.
     */
    public void deleteFile(String path, String fileName) {
        if (isStorageMounted()) {
            File dir = new File(path);
            if (dir.isDirectory()) {
                File[] children = dir.listFiles();
                if (children != null && children.length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        File childFile = children[i];
                        if (childFile.getName().equals(fileName)) {
                            childFile.delete();
                        }
                    }
                }
            }
        }
    }

    public boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Sends one field name with its new value. On success and on failure the view receives
     * responseData.data, while an error only calls onConfirm.
     */
    public void updateProfile(String field, String value) {
        view.onDismiss2();
        Map<String, String> params = new HashMap<>();
        params.put("field", field);
        params.put("value", value);
        view.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(UserApiEndpoint.TYPE_USER_PROFILE_UPDATE.getPath());
        request.setData(new ApiResponseData<>(UserProfileUpdateResult.class));
        request.setCallback(new ApiCallback<ApiResponseData<UserProfileUpdateResult>>() {
                    @Override
                    public void onSuccess(ApiResponseData<UserProfileUpdateResult> responseData) {
                        view.onConfirm();
                        view.showProfileUpdateResult(responseData.data);
                    }

                    @Override
                    public void onFailure(ApiResponseData<UserProfileUpdateResult> responseData) {
                        view.onConfirm();
                        view.showProfileUpdateResult(responseData.data);
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        view.onConfirm();
                    }

                });
        request.send();
    }

    public void loadProfile() {
        view.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setPath(UserApiEndpoint.TYPE_USER_PROFILE.getPath());
        request.setData(new ApiResponseData<>(UserProfile.class));
        request.setCallback(new ApiCallback<ApiResponseData<UserProfile>>() {
                    @Override
                    public void onSuccess(ApiResponseData<UserProfile> responseData) {
                        view.onConfirm();
                        view.showUserProfile(responseData.data);
                    }

                    @Override
                    public void onFailure(ApiResponseData<UserProfile> responseData) {
                        view.onConfirm();
                        ToastUtils.showShort(responseData.message);
                    }

                    @Override
                    public void onError(ApiCallback.ApiError error) {
                        view.onConfirm();
                        ToastUtils.showShort(error.message);
                    }

                });
        request.send();

    }

    /**
     * Expects birthdate as year-month-day, so "1990-7-15" gives 1990, 7 and 15. A null string,
     * fewer than three parts or a non-numeric part throws, and the picker then opens on today's
     * date instead.
     */
    public void showBirthDatePicker(String birthdate) {
        int year = 0;
        int month = 1;
        int day = 1;
        try {
            String[] dates = birthdate.split("-");
            year = Integer.valueOf(dates[0]);
            month = Integer.valueOf(dates[1]);
            day = Integer.valueOf(dates[2]);
        } catch (Exception e) {
            Calendar cal = Calendar.getInstance();// 获取当前日期
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH) + 1;
            day = cal.get(Calendar.DAY_OF_MONTH);
        }
        // The year is clamped to 1901..2099, so "1850-1-1" opens on 1901 with the month and day
        // kept.
        if (year < 1901) {
            year = 1901;
        }
        if (year > 2099) {
            year = 2099;
        }

        // DatePickerDialog takes a zero-based month, so month - 1 is passed: July (7) goes in as
        // 6. Any exception while building or showing the dialog is only printed.
        try {
            // 日期选择器对话框
            DatePickerDialog dialog = new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, year, month - 1, day);
            // The max date is the current time when it is non-negative and 0 otherwise, so the
            // picker offers no future date.
            long date = (Calendar.getInstance().getTimeInMillis() >= 0) ? Calendar.getInstance().getTimeInMillis() : 0;
            dialog.getDatePicker().setMaxDate(date);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the picked date back into the profile format. The picker's month is zero-based, so
     * 2000, 0, 5 becomes "2000-1-5" with no zero padding, and it is sent through updateProfile as
     * birth_day.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            updateProfile("birth_day", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }
    };

    /**
     * Returns with a toast when no network is available. Otherwise the blocking upload runs on a
     * new thread so the caller is not held up.
     */
    public void uploadAvatar(final String avatar) {
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            ToastUtils.showShortResource(R.string.request_fail_try_latter);
            return;
        }
        view.onDismiss2();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String timestamp = System.currentTimeMillis() + "";
                // The token is the MD5 of a fixed prefix, the MD5 of the millisecond timestamp and
                // the uid. The same timestamp is sent as time alongside it.
                String token = Md5Util.md5("TOKEN_SALT_PLACEHOLDER" + Md5Util.md5(timestamp) + UserSession.getUid(view.getContext()));

                Map<String, String> params = new HashMap<>();
                params.put("uid", UserSession.getUid(view.getContext()));
                params.put("token", token);
                params.put("auth_user", "mobile");
                params.put("time", timestamp);

                Map<String, String> files = new HashMap<>();
                files.put("avatar", avatar);

                ApiResponseData<UserProfileUpdateResult> data = new ApiResponseData<>(UserProfileUpdateResult.class);
                int state = NetClient.getInstance().upload(UserApiEndpoint.TYPE_USER_AVATAR.getPath(), params, files, data);
                // A toast appears when state is not 1 or no data was parsed, and also when the
                // server status is 0. In the status-0 case it shows the server msg, or the
                // fallback string when msg is empty; other statuses show nothing.
                if (state == 1 && data.data != null) {
                    if (data.data.getStatus() == 0) {
                        ToastUtils.showShort(TextUtils.isEmpty(data.data.getMsg()) ? view.getContext().getString(R.string.request_fail_try_latter) : data.data.getMsg());
                    }
                } else {
                    ToastUtils.showShortResource(R.string.request_fail_try_latter);
                }
                // onConfirm is posted to the main looper because this code runs on the worker
                // thread, and it is reached on every path once upload returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.onConfirm();
                    }
                });
            }
        });
        thread.start();
    }
}
