package com.renrafen.mall.login;

import static com.renrafen.mall.AppTestSupport.server;
import static com.renrafen.mall.AppTestSupport.toastText;
import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.login.activity.LoginActivity;
import com.renrafen.mall.login.fragment.LoginWithVerifyCodeFragment;
import com.renrafen.mall.protocol.receiver.LoginStatusReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen, by SMS code and by password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String PHONE = "9876543210";

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    /** Opens the route as a link in the app does and builds the screen it starts. */
    static Activity open(String url) {
        AmberRouteBuilder.open(url).start(RuntimeEnvironment.getApplication());
        return next(null);
    }

    /** Builds the screen the activity (or, for null, the app) started last. */
    static Activity next(Activity from) {
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        return AppTestSupport.build(intent);
    }

    /** Waits until the activity has started the screen, and returns that start (the latest one). */
    static ShadowActivity.IntentForResult started(Activity from, Class<? extends Activity> screen) {
        waitFor(screen.getSimpleName(), () -> {
            ShadowActivity.IntentForResult i = shadowOf(from).peekNextStartedActivityForResult();
            return i != null && screen.getName().equals(i.intent.getComponent().getClassName());
        });
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Taps the view, then lets the main looper run (ButterKnife ignores a second tap in one frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLogsInStoresTheSessionBroadcastsItAndTheMeTabShowsTheUser() {
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                heard.add(i);
            }
        }, new android.content.IntentFilter(LoginStatusReceiver.ACTION_CHANGED));
        Activity login = open("ambermall://page/login");
        type(login, R.id.et_mobile, "");
        assertFalse(login.findViewById(R.id.tv_captcha).isEnabled());
        type(login, R.id.et_mobile, PHONE);
        login.findViewById(R.id.tv_captcha).performClick();
        waitFor("sms", () -> server().lastSmsCode(PHONE) != null);
        waitFor("countdown", () -> ((TextView) login.findViewById(R.id.tv_captcha)).getText().toString().matches(".*\\d+.*"));
        assertFalse(login.findViewById(R.id.et_mobile).isEnabled());
        type(login, R.id.et_captcha, server().lastSmsCode(PHONE));
        login.findViewById(R.id.bt_phone_login).performClick();
        waitFor("login", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserSession.isLoggedIn(login));
        assertEquals("10001", UserSession.getUid(login));
        assertEquals(LoginStatusReceiver.STATUS_LOGGED_IN, heard.get(0).getIntExtra("loginStatus", -1));
        // later requests carry the session: the Me tab loads the user's own profile
        Activity home = open("ambermall://page/mine");
        TextView nick = home.findViewById(R.id.more_top_nick_name_tv);
        waitFor("nickname", () -> "Asha".contentEquals(nick.getText()));
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() {
        Activity login = open("ambermall://page/login");
        type(login, R.id.et_mobile, PHONE);
        login.findViewById(R.id.tv_captcha).performClick();
        waitFor("sms", () -> server().lastSmsCode(PHONE) != null);
        type(login, R.id.et_captcha, server().lastSmsCode(PHONE).equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.bt_phone_login).performClick();
        waitFor("refusal", () -> "Incorrect verification code".equals(toastText()));
        assertTrue(login.findViewById(R.id.bt_phone_login).isEnabled());
        assertFalse(UserSession.isLoggedIn(login));
    }

    @Test
    public void passwordLoginAsksTheImageCaptchaAfterThreeWrongPasswordsAndRetriesWithIt() {
        Activity login = open("ambermall://page/login?type=1");
        type(login, R.id.et_account, PHONE);
        for (int i = 1; i <= 3; i++) {
            type(login, R.id.et_password, "wrong" + i);
            login.findViewById(R.id.bt_account_login).performClick();
            waitFor("refusal", () -> "Incorrect mobile number or password".equals(toastText()) && login.findViewById(R.id.bt_account_login).isEnabled());
            ShadowToast.reset();
        }
        type(login, R.id.et_password, "pass1234");
        login.findViewById(R.id.bt_account_login).performClick();
        waitFor("captcha dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && server().lastCaptcha() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.bind_phone_dialog_edt_image_captcha)).setText(server().lastCaptcha());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("login", login::isFinishing);
        assertTrue(UserSession.isLoggedIn(login));
    }

    @Test
    public void afterRecreateOnlyTheVerifyCodeFormShowsAndSmsCodeLoginStillWorks() {
        AmberRouteBuilder.open("ambermall://page/login").start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = controller.get();
        List<Fragment> forms = login.getSupportFragmentManager().getFragments();
        assertEquals(2, forms.size());
        assertEquals(1, forms.stream().filter(Fragment::isVisible).count());
        assertTrue(forms.stream().filter(Fragment::isVisible).findFirst().get() instanceof LoginWithVerifyCodeFragment);

        type(login, R.id.et_mobile, PHONE);
        login.findViewById(R.id.tv_captcha).performClick();
        waitFor("sms", () -> server().lastSmsCode(PHONE) != null);
        type(login, R.id.et_captcha, server().lastSmsCode(PHONE));
        login.findViewById(R.id.bt_phone_login).performClick();
        waitFor("login", login::isFinishing);
    }
}
