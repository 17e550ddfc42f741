package com.renrafen.mall.login;

import static com.renrafen.mall.AppTestSupport.server;
import static com.renrafen.mall.AppTestSupport.waitFor;
import static com.renrafen.mall.login.LoginTest.started;
import static com.renrafen.mall.login.LoginTest.open;
import static com.renrafen.mall.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.login.activity.BindPhoneActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Facebook and Google sign-in. Their servers can't be reached, so each test hands the
 * login screen the result the SDK's own sign-in activity returns.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    private Activity login;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        login = open("ambermall://page/login");
        waitFor("social buttons", () -> login.findViewById(R.id.ll_facebook).getVisibility() == View.VISIBLE
                && login.findViewById(R.id.ll_google).getVisibility() == View.VISIBLE);
    }

    /** What Facebook's login activity returns for the request it was started with. */
    private static Intent facebookResult(Intent started, String userId) throws Exception {
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-" + userId, "1234567890", userId, Arrays.asList("email", "public_profile"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3_600_000), new Date(), null);
        Method create = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        create.setAccessible(true);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, request, token));
    }

    @Test
    public void facebookSignInBindsAPhoneAndLogsIn() throws Exception {
        login.findViewById(R.id.ll_facebook).performClick();
        ShadowActivity.IntentForResult fb = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", fb.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(fb.intent, Activity.RESULT_OK, facebookResult(fb.intent, "fb-42"));

        ShadowActivity.IntentForResult bindIntent = started(login, BindPhoneActivity.class);
        assertEquals(9001, bindIntent.requestCode);
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent.intent).setup().get();
        assertEquals("Link your mobile number", ((TextView) bind.findViewById(R.id.bind_phone_tv_username)).getText().toString());
        type(bind, R.id.bind_phone_edt_phone_number, LoginTest.PHONE);
        bind.findViewById(R.id.bind_phone_btn_send_captcha).performClick();
        waitFor("sms", () -> server().lastSmsCode(LoginTest.PHONE) != null);
        type(bind, R.id.bind_phone_edt_captcha, server().lastSmsCode(LoginTest.PHONE));
        bind.findViewById(R.id.bind_phone_btn_submit).performClick();
        waitFor("bound", bind::isFinishing);
        assertEquals("10001", UserSession.getUid(bind));
        shadowOf(login).receiveResult(bindIntent.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCancelledFacebookLoginSaysSoAndStaysOnTheLogin() {
        login.findViewById(R.id.ll_facebook).performClick();
        ShadowActivity.IntentForResult fb = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(fb.intent, Activity.RESULT_CANCELED, null);
        assertEquals(login.getString(R.string.cancel_logon), AppTestSupport.toastText());
        assertFalse(login.isFinishing() || UserSession.isLoggedIn(login));
    }

    @Test
    public void googleSignInSendsTheAccountToTheServerWhichAsksForAPhone() throws Exception {
        login.findViewById(R.id.ll_google).performClick();
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(9000, google.requestCode);
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-7\",\"tokenId\":\"g-token\",\"email\":\"a@example.com\","
                + "\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}");
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, started(login, BindPhoneActivity.class).intent).setup().get();
        assertEquals("Link a mobile number to your Google account to finish signing in",
                ((TextView) bind.findViewById(R.id.bind_phone_tv_description)).getText().toString());
    }
}
