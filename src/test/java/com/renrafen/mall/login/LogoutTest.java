package com.renrafen.mall.login;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static com.renrafen.mall.login.LoginTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.protocol.receiver.LoginStatusReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging out from the settings screen (LoginChecker, served by the login module). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(LoginTest.PHONE, "pass1234");
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndHereAndBroadcastsIt() {
        List<Integer> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                heard.add(i.getIntExtra("loginStatus", -1));
            }
        }, new IntentFilter(LoginStatusReceiver.ACTION_CHANGED));
        Activity settings = open("ambermall://page/setting");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.exit_login_btn).getVisibility());
        settings.findViewById(R.id.exit_login_btn).performClick();
        // the cookie is cleared on the network thread; the app's logout runs later on the main thread
        waitFor("settings closed", settings::isFinishing);
        assertFalse(UserSession.isLoggedIn(app));
        assertEquals(LoginStatusReceiver.STATUS_LOGGED_OUT, (int) heard.get(0));
        assertEquals("", UserSession.getUid(app));
        // the server no longer knows the session: the Me tab shows the login entry
        Activity me = open("ambermall://page/mine");
        waitFor("login entry", () -> me.findViewById(R.id.mine_top_register_login_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLogoutThatCannotReachTheServerKeepsTheSessionAndTheScreen() {
        Activity settings = open("ambermall://page/setting");
        AppTestSupport.setOnline(false);
        settings.findViewById(R.id.exit_login_btn).performClick();
        AppTestSupport.setOnline(true);
        AppTestSupport.idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(settings.getString(R.string.request_fail_try_latter), AppTestSupport.toastText());
        assertFalse(settings.isFinishing());
        assertTrue(UserSession.isLoggedIn(app));
        assertFalse(UserSession.getUid(app).isEmpty());
    }
}
