package com.renrafen.mall.home;

import static com.renrafen.mall.AppTestSupport.server;
import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.activity.paycenter.PayCenterActivity;
import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.view.home.PromoDialogFanLiView;
import com.renrafen.mall.home.view.home.PromoDialogNewCommerView;
import com.renrafen.mall.login.activity.LoginActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home promo strip (marquee, float bar) and the promo popup. */
@RunWith(RobolectricTestRunner.class)
public class HomePromoTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The body of the promo popup once it shows. */
    static View popup(Class<? extends View> type) {
        View[] body = new View[1];
        waitFor("promo popup", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            ViewGroup content = d == null || !d.isShowing() ? null : d.findViewById(R.id.content_layout);
            body[0] = content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
            return type.isInstance(body[0]);
        });
        return body[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutHomeShowsTheNewUserGiftAndTheFloatBar() {
        HomeActivity home = home();
        View gift = popup(PromoDialogNewCommerView.class);
        assertEquals("Welcome gift", text(gift, R.id.title));
        RecyclerView vouchers = gift.findViewById(R.id.recyclerView);
        waitFor("vouchers", () -> vouchers.getChildCount() == 1);
        assertEquals("\u20b9100.00", text(vouchers.getChildAt(0), R.id.price));
        assertEquals("On orders over \u20b9499.00", text(vouchers.getChildAt(0), R.id.condition));

        View bar = home.findViewById(R.id.left_float_bar);
        waitFor("float bar", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("Flash deals end soon", text(bar, R.id.text_1));
        assertTrue(text(bar, R.id.text_2).matches(".*\\d\\d.*"));
        assertEquals(View.GONE, home.findViewById(R.id.marqueeView).getVisibility());

        gift.findViewById(R.id.text_2).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncer re-arms on the looper
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("type", -1));
    }

    @Test
    public void marqueeTellsOfOrdersPlaced() {
        AppTestSupport.logIn("9876543210", "pass1234");
        HomeActivity first = home();
        AmberRouteBuilder.open("ambermall://page/paycenter/directpay?items=s1002,p1002,1").start(first);
        Intent[] confirm = new Intent[1];
        waitFor("pay centre", () -> (confirm[0] = shadowOf(first).getNextStartedActivity()) != null);
        Activity payCentre = Robolectric.buildActivity(PayCenterActivity.class, confirm[0]).setup().get();
        waitFor("confirmation", () -> ((TextView) payCentre.findViewById(R.id.tv_PayTotoalPrice)).length() > 0);
        payCentre.findViewById(R.id.submit_layout).performClick();
        waitFor("order", () -> !server().orderIds("9876543210").isEmpty());

        ViewGroup marquee = home().findViewById(R.id.marqueeView);
        waitFor("marquee", () -> marquee.getVisibility() == View.VISIBLE);
        assertEquals("Someone in Bengaluru just bought Bolt Wireless Earbuds", ((TextView) marquee.getChildAt(0)).getText().toString());
    }

    @Test
    public void aNewUserIsOfferedTheInvitationWhichStartsATaskThatFriendsOpen() {
        smsLogIn("9123456780");

        HomeActivity home = home();
        View offer = popup(PromoDialogFanLiView.class);
        assertEquals("Invite 3 friends, earn \u20b950.00", text(offer, R.id.title));
        assertEquals(View.GONE, offer.findViewById(R.id.time).getVisibility());
        offer.findViewById(R.id.button).performClick();
        Intent[] page = new Intent[1];
        waitFor("task page", () -> (page[0] = shadowOf(home).getNextStartedActivity()) != null);
        String taskPage = page[0].getStringExtra("url");
        assertTrue(taskPage.startsWith(server().baseUrl() + "web/task/"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a friend who follows the invitation link is counted and taken to its page
        AppTestSupport.logIn("9876543210", "pass1234");
        AmberRouteBuilder.open("ambermall://page/newhome?task_id=task_id" + taskPage.replaceFirst(".*/", "")).start(home);
        HomeActivity friend = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor("task page", () -> (page[0] = shadowOf(friend).getNextStartedActivity()) != null);
        assertEquals(taskPage, page[0].getStringExtra("url"));

        // once a friend's link has been opened here, a new user is not offered an invitation of their own
        smsLogIn("9123456781");
        home();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ViewGroup content = d.findViewById(R.id.content_layout);
            assertFalse(d.isShowing() && content != null && content.getChildAt(0) instanceof PromoDialogFanLiView);
        }
    }

    /** A phone number's first log-in by SMS code, which also signs it up. */
    private static void smsLogIn(String phone) {
        AmberRouteBuilder.open("ambermall://page/login").start(RuntimeEnvironment.getApplication());
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        login.findViewById(R.id.tv_captcha).performClick();
        waitFor("sms", () -> server().lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_captcha)).setText(server().lastSmsCode(phone));
        login.findViewById(R.id.bt_phone_login).performClick();
        waitFor("login", login::isFinishing);
    }
}
