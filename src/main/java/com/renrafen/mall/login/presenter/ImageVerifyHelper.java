package com.renrafen.mall.login.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.login.R;
import com.renrafen.mall.login.api.ApiPath;
import com.renrafen.mall.login.bean.ImageVerifyCodeBean;
import com.renrafen.mall.login.bean.SendVerifyCodeBean;
import com.renrafen.mall.login.view.VerifyCodeView;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.request.RequestBuilder;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends SMS verification codes and shows the image captcha the server asks for. Every result goes
 * back to the view under the caller's type: onCountdownStart once a code was sent,
 * onSendCodeError(type, code) with the captcha the user typed (the caller repeats its request with
 * it), and onSendCodeSuccess when nothing was sent and the caller's button may be used again.
 * Built in field initialisers, so the constructor does not touch the view.
 */
public final class ImageVerifyHelper {

    private final VerifyCodeView view;

    public ImageVerifyHelper(VerifyCodeView view) {
        this.view = view;
    }

    /**
     * Posts mobile and from, plus img_code when the user typed one. A response with img_code asks
     * for the image captcha first.
     */
    public void sendVerifyCode(final int type, String mobile, String from, String imgCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("from", from);
        if (imgCode != null && !imgCode.isEmpty()) {
            params.put("img_code", imgCode);
        }

        view.onDismiss2();
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(ApiPath.TYPE_SMS_VERIFY_CODE.getPath());
        request.setData(new ApiResponseData<>(SendVerifyCodeBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<SendVerifyCodeBean>>() {
            @Override
            public void onSuccess(ApiResponseData<SendVerifyCodeBean> responseData) {
                view.onConfirm();
                SendVerifyCodeBean bean = responseData.data;
                if (bean != null && bean.getImg_code() != null && bean.getImg_code().getFrom() != null) {
                    showVerifyImage(type, bean.getImg_code().getFrom());
                } else if (bean != null && bean.getCount_time() != null) {
                    view.onCountdownStart(type, bean.getCount_time());
                } else {
                    view.onSendCodeSuccess(type);
                }
            }

            @Override
            public void onFailure(ApiResponseData<SendVerifyCodeBean> responseData) {
                view.onConfirm();
                String message = responseData.message;
                if (message == null) {
                    message = view.getContext().getString(R.string.request_fail_try_latter);
                }
                ToastUtils.showShort(message);
                view.onSendCodeSuccess(type);
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                view.onConfirm();
                ToastUtils.showShort(error.message);
                view.onSendCodeSuccess(type);
            }
        });
        request.send();
    }

    /**
     * Shows the captcha dialog and loads its image for from. OK with a code hands the code to
     * onSendCodeError; OK with nothing, cancel or back end in onSendCodeSuccess.
     */
    public void showVerifyImage(final int type, String from) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.lg_dialog_image_captcha, null);
        final EditText codeView = content.findViewById(R.id.bind_phone_dialog_edt_image_captcha);
        final ImageView imageView = content.findViewById(R.id.bind_phone_dialog_img_image_captcha);
        final View loadingView = content.findViewById(R.id.bind_phone_dialog_prg_loading);

        new AlertDialog.Builder(context)
                .setTitle(R.string.image_captcha_title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String code = codeView.getText().toString().trim();
                        if (code.isEmpty()) {
                            view.onSendCodeSuccess(type);
                        } else {
                            view.onSendCodeError(type, code);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.onSendCodeSuccess(type);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        view.onSendCodeSuccess(type);
                    }
                })
                .show();

        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        loadingView.setVisibility(View.VISIBLE);
        RequestBuilder request = new RequestBuilder();
        request.setParams(params);
        request.setPath(ApiPath.TYPE_IMAGE_VERIFY_CODE.getPath());
        request.setData(new ApiResponseData<>(ImageVerifyCodeBean.class));
        request.setCallback(new ApiCallback<ApiResponseData<ImageVerifyCodeBean>>() {
            @Override
            public void onSuccess(ApiResponseData<ImageVerifyCodeBean> responseData) {
                loadingView.setVisibility(View.GONE);
                if (responseData.data != null && view.getContext() != null) {
                    Glide.with(view.getContext()).load(responseData.data.getImg()).into(imageView);
                }
            }

            @Override
            public void onFailure(ApiResponseData<ImageVerifyCodeBean> responseData) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort(responseData.message);
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort(error.message);
            }
        });
        request.send();
    }
}
