/*
 * Looks up BindPhoneActivity's eight view fields by resource id under the given root view, and
 * clears them again on unbind. Each lookup is required and typed, and the field-name string labels
 * the error raised when a view is missing or has the wrong type.
 */
package com.renrafen.mall.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.login.R;

public final class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which also marks the bindings as cleared.
     */
    private BindPhoneActivity target;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.bind_phone_civ_avatar, "field 'mCivAvatar'", ImageView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv_description, "field 'mTvDescription'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv_username, "field 'mTvUserName'", TextView.class);
        target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
        target.mEdtCaptcha = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_captcha, "field 'mEdtCaptcha'", EditText.class);
        target.mTvCaptchaNotReceived = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv_captcha_not_received, "field 'mTvCaptchaNotReceived'", TextView.class);
        target.mBtnSendCaptcha = Utils.findRequiredViewAsType(source, R.id.bind_phone_btn_send_captcha, "field 'mBtnSendCaptcha'", Button.class);
        target.mBtnSubmitBind = Utils.findRequiredViewAsType(source, R.id.bind_phone_btn_submit, "field 'mBtnSubmitBind'", Button.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Views are released so the binding keeps no references to them; any use of these fields
        // in the activity after this point gets null.
        target.mCivAvatar = null;
        target.mTvDescription = null;
        target.mTvUserName = null;
        target.mEdtPhoneNumber = null;
        target.mEdtCaptcha = null;
        target.mTvCaptchaNotReceived = null;
        target.mBtnSendCaptcha = null;
        target.mBtnSubmitBind = null;
    }
}
