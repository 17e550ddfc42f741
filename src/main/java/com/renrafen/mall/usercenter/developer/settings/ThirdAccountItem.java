/*
 * A settings row that unbinds a third-party login account. When the user is logged in, a dialog
 * lists the providers; the chosen provider's key is sent as site_name to the unbind endpoint. The
 * result toast reads success only when the parsed response code is zero.
 */
package com.renrafen.mall.usercenter.developer.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;

import java.util.HashMap;

public class ThirdAccountItem extends SettingItem {

    /**
     * These two arrays are read in parallel: the dialog's index picks the key, so both must keep
     * the same length and order.
     */
    private String[] providerNames = new String[]{"Facebook", "Google play"};
    private String[] providerKeys = new String[]{"facebook", "google_play"};

    public ThirdAccountItem(Context context) {
        super(context);
        setItemName(getContext().getResources().getString(R.string.third_account_unbind));
        setTipVisible(true);
    }

    @Override
    public void onItemClick() {
        // When not logged in, only a toast appears and no request is sent.
        if (UserSession.isLoggedIn(getContext())) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.third_account_unbind)
                    .setItems(providerNames, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unbindProvider(providerKeys[which]);
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            ToastUtils.showShortResource(R.string.not_logged_in);
        }
    }


    private void unbindProvider(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("site_name", key);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setPath(UserApiEndpoint.TYPE_UNBIND_MOBILE.getPath());
        // The response type is registered here so the callback receives a parsed UnbindResult.
        requestBuilder.setData(new ApiResponseData<>(UnbindResult.class));
        requestBuilder.setParams(params);
        requestBuilder.setCallback(new ApiCallback<ApiResponseData<UnbindResult>>() {
            @Override
            public void onFailure(@Nullable ApiResponseData apiResponseData) {
                ToastUtils.showShortResource(R.string.failure);
            }

            @Override
            public void onSuccess(@NonNull ApiResponseData<UnbindResult> apiResponseData) {
                // A reply counts as success only if its code is 0; any other code shows the
                // failure toast.
                ToastUtils.showShortResource(apiResponseData.data.code == 0 ? R.string.success : R.string.failure);
            }

            @Override
            public void onError(@NonNull ApiCallback.ApiError apiError) {
                // Transport errors and failed replies both show the same failure toast.
                ToastUtils.showShortResource(R.string.failure);
            }
        });
        requestBuilder.send();
    }

}
