package com.renrafen.mall.login;

import static com.renrafen.mall.AppTestSupport.server;
import static com.renrafen.mall.AppTestSupport.toastText;
import static com.renrafen.mall.AppTestSupport.waitFor;
import static com.renrafen.mall.login.LoginTest.click;
import static com.renrafen.mall.login.LoginTest.next;
import static com.renrafen.mall.login.LoginTest.open;
import static com.renrafen.mall.login.LoginTest.started;
import static com.renrafen.mall.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.login.activity.ForgotPasswordActivity;
import com.renrafen.mall.login.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Signing up from the login screen, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String NEW_PHONE = "9123456780";

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    @Test
    public void signUpNeedsTheAgreementThenCreatesTheAccountAndClosesTheLogin() {
        Activity login = open("ambermall://page/login");
        waitFor("login config", () -> login.findViewById(R.id.register_layout).getVisibility() == android.view.View.VISIBLE);
        login.findViewById(R.id.tv_register).performClick();
        ShadowActivity.IntentForResult started = started(login, RegisterActivity.class);
        assertEquals(1000, started.requestCode);
        Activity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        type(register, R.id.et_mobile, NEW_PHONE);
        register.findViewById(R.id.tv_captcha).performClick();
        waitFor("sms", () -> server().lastSmsCode(NEW_PHONE) != null);
        type(register, R.id.et_captcha, server().lastSmsCode(NEW_PHONE));
        type(register, R.id.et_password, "secret12");
        click(register, R.id.bt_sign_up);
        assertEquals("Please agree to the user agreement first", toastText());

        click(register, R.id.license_select);
        click(register, R.id.bt_sign_up);
        waitFor("signed up", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(UserSession.isLoggedIn(register));
        assertFalse("10001".equals(UserSession.getUid(register)));
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aRegisteredNumberGetsNoSignUpCode() {
        Activity register = open("ambermall://action/register");
        type(register, R.id.et_mobile, LoginTest.PHONE);
        register.findViewById(R.id.tv_captcha).performClick();
        waitFor("refusal", () -> "This number is already registered, please log in".equals(toastText()));
        assertTrue(register.findViewById(R.id.tv_captcha).isEnabled());
        assertEquals(null, server().lastSmsCode(LoginTest.PHONE));
    }

    @Test
    public void forgotPasswordTextsANewPasswordThatLogsIn() {
        Activity login = open("ambermall://page/login?type=1");
        login.findViewById(R.id.tv_forget).performClick();
        Activity forgot = next(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        assertFalse(forgot.findViewById(R.id.retrieve).isEnabled());
        type(forgot, R.id.et_phone, LoginTest.PHONE);
        forgot.findViewById(R.id.retrieve).performClick();
        waitFor("new password", () -> server().lastSmsCode(LoginTest.PHONE) != null);
        AppTestSupport.logIn(LoginTest.PHONE, server().lastSmsCode(LoginTest.PHONE));
    }
}
