/*
 * Checks login form fields and encrypts the password before sending. Each check builds a message
 * from string resources: an empty message means the input is valid, and a toast is shown only when
 * isToast is true. The static one-argument forms delegate to the shared instance with isToast
 * false.
 */
package com.renrafen.mall.login.util;

import android.text.TextUtils;

import com.renrafen.mall.ambersdk.common.DesCipher;
import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.login.R;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;

public final class LoginInputValidator {

    /**
     * An eagerly created singleton; the private constructor means this is the only instance.
     */
    public final static LoginInputValidator instance = new LoginInputValidator();

    private LoginInputValidator() {
    }

    /**
     * The one-argument forms check without a toast: the pages call them on every edit to enable
     * their buttons.
     */
    public static boolean validateVerifyCode(String verifyCode) {
        return instance.validateVerifyCode(verifyCode, false);
    }

    public static boolean validatePhoneNumber(String phone) {
        return instance.validatePhoneNumber(phone, false);
    }

    public static boolean validatePassword(String password) {
        return instance.validatePassword(password, false);
    }

    /**
     * isToast is a boxed Boolean that is unboxed only when the check fails, so a null isToast
     * throws there but not on valid input.
     */
    public boolean validateVerifyCode(String verifyCode, Boolean isToast) {

        boolean isEmpty = TextUtils.isEmpty(verifyCode);

        String msg = "";
        if (isEmpty) {
            msg += ResourceUtils.getString(R.string.verification_code_cant_be_empty);
        } else if (verifyCode.length() < 4) {
            msg += ResourceUtils.getString(R.string.insufficient_verification_code_length);
        }

        boolean success = TextUtils.isEmpty(msg);
        if (!success && isToast) {
            ToastUtils.showShort(msg);
        }
        return success;

    }

    /**
     * 检查手机号
     */
    public boolean validatePhoneNumber(String phone, Boolean isToast) {

        // Only emptiness is checked, so any non-empty string such as "abc" passes.
        boolean isEmpty = TextUtils.isEmpty(phone);
        String msg = "";
        if (isEmpty) {
            msg += ResourceUtils.getString(R.string.cell_phone_number_cant_be_empty);
        }

        boolean success = TextUtils.isEmpty(msg);
        if (!success && isToast) {
            ToastUtils.showShort(msg);
        }
        return success;
    }

    public boolean validatePassword(String password, boolean isToast) {

        // Only null or empty input fails; a one-character password passes.
        boolean isEmpty = TextUtils.isEmpty(password);
        String msg = "";
        if (isEmpty) {
            msg += ResourceUtils.getString(R.string.password_cant_be_empty);
        } else if (password.length() == 0) {
            msg = ResourceUtils.getString(R.string.password_lenth_not_enough);
        }

        boolean success = TextUtils.isEmpty(msg);
        if (!success && isToast) {
            ToastUtils.showShort(msg);
        }
        return success;
    }

    /**
     * A new DesCipher with the library default key is built on each call. Any exception during
     * encryption is swallowed and an empty string is returned.
     */
    public String encryptPassword(String psd) {
        DesCipher registerDes = new DesCipher(com.renrafen.mall.ambersdk.common.DesCipher.defaultKey());
        try {
            return registerDes.encryptString(psd);
        } catch (Exception e) {
            return "";
        }
    }

}
