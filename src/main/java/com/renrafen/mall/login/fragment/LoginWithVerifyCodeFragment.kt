/*
 * Runs the login screen that signs in with a phone number and an SMS code. Text watchers on the
 * two fields enable the send and login buttons based on LoginInputValidator. The send button asks
 * ImageVerifyHelper for a code with type 1000, and the login button goes through LoginPresenter.
 * Results come back through the LoginCaptchaView callbacks, which restart a one-second countdown
 * on the send button, re-derive button states, or retry with an image captcha. The host activity
 * is cast to LoginActivity, so this fragment assumes it is hosted there.
 */
package com.renrafen.mall.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrafen.mall.sensors.AnalyticsEventBuilder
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
import com.renrafen.mall.uibase.fragment.BaseFragment
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class LoginWithVerifyCodeFragment : BaseFragment<LoginPresenter>(), LoginCaptchaView {

    @BindView(R2.id.edt_phone_number)
    lateinit var mEdtPhoneNumber: EditText
    @BindView(R2.id.edt_captcha)
    lateinit var mEdtCaptcha: EditText
    @BindView(R2.id.btn_login)
    lateinit var mBtnLogin: View
    @BindView(R2.id.tv_send_captcha)
    lateinit var mTvSendCaptcha: TextView
    @BindView(R2.id.iv_clear_mobile)
    lateinit var ivClearMobile: ImageView
    @BindView(R2.id.use_password)
    lateinit var mUsePassword: View

    private var countDownTask: Runnable? = null
    /**
     * Built in init with this fragment as its view, so send results arrive through the same
     * callbacks as presenter results.
     */
    private val smsSender: ImageVerifyHelper

    init {
        smsSender = ImageVerifyHelper(this)
    }

    private fun checkLoginInput() {
        val phoneNumber = mEdtPhoneNumber.text.toString()
        val captcha = mEdtCaptcha.text.toString()
        // Login is enabled only when both the number and the code pass validation, so an empty
        // field leaves it disabled.
        mBtnLogin.isEnabled = LoginInputValidator.validatePhoneNumber(phoneNumber) && LoginInputValidator.validateVerifyCode(captcha)
    }

    private fun checkPhoneInput() {
        val phoneNumber = mEdtPhoneNumber.text.toString()
        mTvSendCaptcha.isEnabled = LoginInputValidator.validatePhoneNumber(phoneNumber)
    }

    @OnClick(R2.id.iv_clear_mobile)
    fun clearPhone() {
        ivClearMobile.visibility = View.GONE
        // Clearing the text fires the phone watcher, which hides the icon again and re-derives
        // both buttons.
        mEdtPhoneNumber.setText(null)
    }

    override fun onLoginFailed() {
        // Re-enables the button that loginClicked disabled, but only if the current input is still
        // valid.
        checkLoginInput()
    }

    @OnClick(R2.id.btn_login)
    fun loginClicked() {
        val phoneNumber = mEdtPhoneNumber.text.toString()
        val captcha = mEdtCaptcha.text.toString()

        // The click is tracked before validation, so invalid attempts are counted too.
        context?.let {
            val event = AnalyticsEventBuilder.forClickMaterial(it)
            event.putString("page_type", "user_login")
            event.putString("material_id", "login_phone")
            event.putString("material_name", "login_phone")
            event.track()
        }

        if (LoginInputValidator.validatePhoneNumber(phoneNumber) && LoginInputValidator.validateVerifyCode(captcha)) {
            // Disabled to block a second submit; onLoginFailed or onSendCodeError with type 1001
            // turns it back on.
            mBtnLogin.isEnabled = false
            // Passing null means no image captcha accompanies this first attempt.
            presenter.loginWithVerifyCode(phoneNumber, captcha, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lg_fragment_login_with_verifycode, null)
    }

    override fun onDestroyView() {
        // Clears every pending post on the view's handler, including the countdown, so no runnable
        // touches views after they are unbound.
        if (mTvSendCaptcha.handler != null) {
            mTvSendCaptcha.handler.removeCallbacksAndMessages(null)
        }
        // View.removeCallbacks also drops runnables queued while the view is detached, when
        // handler is null.
        mTvSendCaptcha.removeCallbacks(countDownTask)
        super.onDestroyView()
    }

    @OnClick(R2.id.tv_send_captcha)
    fun onSendCaptchaClicked() {
        val phoneNumber = mEdtPhoneNumber.text.toString()
        // Stays disabled until a send callback or the end of the countdown enables it again.
        mTvSendCaptcha.isEnabled = false
        smsSender.sendVerifyCode(1000, phoneNumber, "mobile_app_dynamic_login", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        mEdtPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                ivClearMobile.visibility = if (mEdtPhoneNumber.text.isEmpty()) View.GONE else View.VISIBLE
                // Editing the number resets the label, which can otherwise read "not received"
                // after a countdown.
                mTvSendCaptcha.setText(R.string.send)
                refreshLoginButton(this@LoginWithVerifyCodeFragment)
                refreshSendButton(this@LoginWithVerifyCodeFragment)
            }
        })
        mEdtCaptcha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                refreshLoginButton(this@LoginWithVerifyCodeFragment)
            }
        })

        // The watchers are registered first, so this restored number also sets the clear icon and
        // both buttons.
        mEdtPhoneNumber.setText(PreferenceHelper.getInstance().getString("last_login_user", null))

        val configBean = (activity as LoginActivity).loginConfig
        // With no config yet, the password switch keeps its layout visibility until
        // showLoginConfig is called.
        if (configBean != null) {
            showLoginConfig(configBean)
        }
    }

    @OnClick(R2.id.use_password)
    fun usePassword() {
        (activity as LoginActivity).switchLoginType(1)
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this, this)
    }

    override fun onLoginSuccess(loginAccount: String, accountInfo: LoginResultBean.AccountInfo) {
        (activity as LoginActivity).onLoginSuccess(loginAccount, accountInfo)
    }

    override fun onSendCodeSuccess(sendType: Int) {
        when (sendType) {
            // After a successful send or login step, the matching button is re-derived from the
            // current input, not forced on.
            1000 -> checkPhoneInput()
            1001 -> checkLoginInput()
        }
    }

    override fun showImageVerifyCode(imageVerifyCode: LoginResultBean.ImageVerifyCode) {
        val from = imageVerifyCode.from
        // The image check is shown only when the response names a source, and always under the
        // login type 1001.
        if (from != null) {
            smsSender.showVerifyImage(1001, from)
        }
    }

    override fun onCountdownStart(sendType: Int, countTime: SendVerifyCodeBean.CountTime) {
        // The phone field is locked during the countdown, so the number cannot change under a
        // pending code.
        mTvSendCaptcha.isEnabled = false
        mEdtPhoneNumber.isEnabled = false
        // Removing the old task keeps two runnables from decrementing the same counter in
        // parallel.
        if (countDownTask != null)
            mTvSendCaptcha.removeCallbacks(countDownTask)
        countDownTask = object : Runnable {
            override fun run() {
                // Decrements the bean passed in. For example, starting at 60, the first run shows
                // 59, and the run that reaches 0 re-enables the inputs about 60 seconds later.
                countTime.count_down_time--
                if (countTime.count_down_time <= 0) {
                    mTvSendCaptcha.isEnabled = true
                    mEdtPhoneNumber.isEnabled = true
                    mTvSendCaptcha.setText(R.string.not_received)
                } else {
                    mTvSendCaptcha.text = getString(R.string.count_down, countTime.count_down_time)
                    mTvSendCaptcha.postDelayed(this, 1000L)
                }
            }
        }
        mTvSendCaptcha.post(countDownTask)
    }

    override fun onSendCodeError(sendType: Int, captcha: String?) {
        val phoneNumber = mEdtPhoneNumber.text.toString()
        val pwd = mEdtCaptcha.text.toString()

        // 1000: sending the SMS code, 1001: logging in with the code
        when (sendType) {
            1000 -> {
                // With an image captcha in hand, the button stays disabled while the retry below
                // is sent.
                mTvSendCaptcha.isEnabled = captcha == null || captcha.isEmpty()
                if (LoginInputValidator.validatePhoneNumber(phoneNumber)) {
                    smsSender.sendVerifyCode(1000, phoneNumber, "mobile_app_dynamic_login", captcha)
                }
            }
            1001 -> {
                mBtnLogin.isEnabled = captcha == null || captcha.isEmpty()
                // The non-short-circuit and evaluates both checks, which gives the same result as
                // && here.
                if (LoginInputValidator.validatePhoneNumber(phoneNumber) and LoginInputValidator.validateVerifyCode(pwd)) {
                    // Retries the login with the same number and code, now carrying the captcha.
                    presenter.loginWithVerifyCode(phoneNumber, pwd, captcha)
                }
            }
        }
    }

    override fun onDismiss2() {
        // The progress overlay belongs to the hosting activity.
        (activity as? PageHost)?.onDismiss2()
    }

    override fun onConfirm() {
        (activity as? PageHost)?.onConfirm()
    }

    override fun onCountdownTick(sendType: Int) {
        // A tick re-derives the buttons the same way as a successful send.
        onSendCodeSuccess(sendType)
    }

    override fun showLoginConfig(data: LoginConfigBean) {
        val options = data.options
        // The password option shows only when options.password equals 1, and null options hide it.
        mUsePassword.visibility = if (options != null && options.password == 1) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Delegates to checkLoginInput for the text watchers registered in onViewCreated.
         */
        fun refreshLoginButton(fragment: LoginWithVerifyCodeFragment) {
            fragment.checkLoginInput()
        }

        fun refreshSendButton(fragment: LoginWithVerifyCodeFragment) {
            // Delegates to checkPhoneInput, which gates only the send button on the phone number.
            fragment.checkPhoneInput()
        }
    }
}
