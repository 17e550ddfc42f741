package com.renrafen.mall.login;

import static com.renrafen.mall.AppTestSupport.toastText;
import static com.renrafen.mall.AppTestSupport.waitFor;
import static com.renrafen.mall.login.LoginTest.click;
import static com.renrafen.mall.login.LoginTest.next;
import static com.renrafen.mall.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.login.activity.LoginActivity;
import com.renrafen.mall.scheme.LoginUriBuilder;
import com.renrafen.mall.usercenter.activity.userprofile.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Routes with needlogin=1 go through the login first (LoginInterceptor). */
@RunWith(RobolectricTestRunner.class)
public class LoginRouteTest {
    private Activity host;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent route(String url) {
        AmberRouteBuilder.open(url).start(host);
        AppTestSupport.idleFor(java.time.Duration.ofMillis(100));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aGatedRouteOpensTheLoginAndAfterItTheAskedPage() {
        Intent login = route(LoginUriBuilder.withNeedLogin("ambermall://page/userinfo"));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        waitFor("login config", () -> page.findViewById(R.id.tv_use_account).getVisibility() == android.view.View.VISIBLE);
        click(page, R.id.tv_use_account);
        type(page, R.id.et_account, LoginTest.PHONE);
        type(page, R.id.et_password, "pass1234");
        click(page, R.id.bt_account_login);
        waitFor("login", page::isFinishing);
        assertEquals(UserProfileActivity.class, next(page).getClass());

        // logged in, the gated route opens at once, and the login page itself is refused
        assertEquals(UserProfileActivity.class.getName(), route("ambermall://page/userinfo?needlogin=1").getComponent().getClassName());
        assertNull(route("ambermall://page/login"));
        assertEquals(host.getString(R.string.you_are_logged_in), toastText());
    }
}
