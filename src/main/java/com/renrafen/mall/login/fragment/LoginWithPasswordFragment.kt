/*
 * Runs a phone-and-password login screen. Editing either field enables the login button only when
 * both pass LoginInputValidator, and a click hands the pair to LoginPresenter. The presenter
 * reports back through LoginCaptchaView methods: failures, countdown ticks and send-code results
 * re-check the button, image verification requests go to ImageVerifyHelper, and success passes to
 * LoginActivity. onViewCreated must call ButterKnife.bind before anything touches the lateinit
 * views, because binding is what assigns them.
 */
package com.renrafen.mall.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrafen.mall.baselib.router.AmberRouteBuilder
import com.renrafen.mall.baselib.util.PreferenceHelper
import com.renrafen.mall.login.R
import com.renrafen.mall.login.R2
import com.renrafen.mall.login.activity.LoginActivity
import com.renrafen.mall.login.bean.LoginConfigBean
import com.renrafen.mall.login.bean.LoginResultBean
import com.renrafen.mall.login.bean.SendVerifyCodeBean
import com.renrafen.mall.login.presenter.ImageVerifyHelper
import com.renrafen.mall.login.presenter.LoginPresenter
import com.renrafen.mall.login.util.LoginInputValidator
import com.renrafen.mall.login.view.LoginCaptchaView
import com.renrafen.mall.mvp.PageHost
import com.renrafen.mall.sensors.AnalyticsEventBuilder
import com.renrafen.mall.uibase.fragment.BaseFragment

class LoginWithPasswordFragment : BaseFragment<LoginPresenter>(), LoginCaptchaView {

    @BindView(R2.id.et_phone_num)
    lateinit var phoneNumber: EditText

    @BindView(R2.id.et_password)
    lateinit var password: EditText

    @BindView(R2.id.iv_clear_account)
    lateinit var ivClearAccount: ImageView

    @BindView(R2.id.iv_password)
    lateinit var ivPassword: ImageView

    @BindView(R2.id.btn_login)
    lateinit var mBtnLogin: View

    @BindView(R2.id.lg_use_phone)
    lateinit var mUsePhoneView: View

    @BindView(R2.id.tv_forget_pwd)
    lateinit var mForgetView: View

    private val imageVerifyHelper = ImageVerifyHelper(this)

    fun clearAccountView(): ImageView {
        return ivClearAccount
    }

    @OnClick(R2.id.iv_clear_account)
    fun clearPhone() {
        phoneNumber.setText(null)
    }

    @OnClick(R2.id.iv_password)
    fun showPassword() {
        // The eye icon's selected state records whether the password is currently readable. When
        // it was shown, the toggle masks it again; otherwise it reveals it.
        val shown = ivPassword.isSelected
        ivPassword.isSelected = !shown
        if (shown) {
            password.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            password.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
    }

    @OnClick(R2.id.btn_login)
    fun loginClicked() {
        val phone = phoneNumber.text.toString()
        val code = password.text.toString()

        context?.let {
            val builder = AnalyticsEventBuilder.forClickMaterial(it)
            builder.putString("page_type", "user_login")
            builder.putString("material_id", "login_phone")
            builder.putString("material_name", "login_phone")
            builder.track()
        }


        // The infix and does not short-circuit, so both validators run even when the phone check
        // fails. The button is disabled before the request and is re-enabled by onLoginFailed
        // through updateLoginButton.
        if (LoginInputValidator.validatePhoneNumber(phone) and LoginInputValidator.validatePassword(code)) {
            mBtnLogin.isEnabled = false
            presenter.loginWithPassword(phone, code, null)
        }
    }

    @OnClick(R2.id.lg_use_phone)
    fun usePhone() {
        (activity as LoginActivity).switchLoginType(0)
    }

    @OnClick(R2.id.tv_forget_pwd)
    fun forgetPasswordClicked() {
        AmberRouteBuilder.open("ambermall://page/login/retrieve_password").start(this)
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this, this)
    }

    override fun onCountdownStart(type: Int, countTime: SendVerifyCodeBean.CountTime) {

    }

    /**
     * Each countdown tick re-checks the inputs, so the button follows the current field contents.
     */
    override fun onCountdownTick(i: Int) {
        updateLoginButton()
    }

    override fun onSendCodeSuccess(type: Int) {
        updateLoginButton()
    }

    /**
     * The error description is reused as a verify code. The button stays enabled only when desc is
     * null or empty. If the phone, the password and desc all validate, login is retried with desc
     * as the third argument.
     */
    override fun onSendCodeError(code: Int, desc: String?) {
        val phone = phoneNumber.text.toString()
        // This local password shadows the EditText field for the rest of the method.
        val password = password.text.toString()
        val verifyCode = desc
        mBtnLogin.isEnabled = desc.isNullOrEmpty()
        if (LoginInputValidator.validatePhoneNumber(phone) and LoginInputValidator.validatePassword(password) and LoginInputValidator.validateVerifyCode(verifyCode)) {
            presenter.loginWithPassword(phone, password, verifyCode)
        }
    }

    /**
     * The unchecked cast requires the host to be LoginActivity and throws ClassCastException
     * otherwise.
     */
    override fun onLoginSuccess(loginAccount: String, accountInfo: LoginResultBean.AccountInfo) {
        (activity as LoginActivity).onLoginSuccess(loginAccount, accountInfo)
    }

    override fun onLoginFailed() {
        updateLoginButton()
    }

    override fun showImageVerifyCode(imageVerifyCode: LoginResultBean.ImageVerifyCode) {
        // A null from shows nothing; otherwise the helper shows the image with 0 as its first
        // argument.
        imageVerifyCode.from?.let {
            imageVerifyHelper.showVerifyImage(0, it)
        }

    }

    override fun showLoginConfig(data: LoginConfigBean) {

    }

    override fun onDismiss2() {
        // The progress overlay belongs to the hosting activity.
        (activity as? PageHost)?.onDismiss2()
    }

    /**
     * The as? cast turns this into a no-op when the host does not implement PageHost.
     */
    override fun onConfirm() {
        (activity as? PageHost)?.onConfirm()
    }

    /**
     * Shared by both text watchers and by several presenter callbacks. It uses short-circuit &&,
     * so the password is not checked when the phone is invalid.
     */
    private fun updateLoginButton() {
        val valid = LoginInputValidator.validatePhoneNumber(phoneNumber.text.toString()) && LoginInputValidator.validatePassword(password.text.toString())
        mBtnLogin.isEnabled = valid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lg_fragment_login_with_password, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // The phone watcher hides the clear icon for empty text and shows it otherwise, then
        // re-checks the button. For example, deleting the last digit gives GONE and a disabled
        // button.
        phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                clearAccountView().visibility = if (s.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                updateLoginButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })


        password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateLoginButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        // This runs after both watchers are attached, so prefilling fires the phone watcher and
        // sets the clear icon and button state. When no saved user exists, the null value leaves
        // the field empty.
        phoneNumber.setText(PreferenceHelper.getInstance().getString("last_login_user", null))

        // The icon starts unselected and the password starts masked, matching the state that
        // showPassword expects when it flips the selection.
        ivPassword.isSelected = false
        password.transformationMethod = PasswordTransformationMethod.getInstance()
    }
}
