package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.home.api.HomeApiType;
import com.renrafen.mall.login.activity.LoginActivity;
import com.renrafen.mall.usercenter.activity.order.OrderListActivity;
import com.renrafen.mall.usercenter.view.mine.FanLiNoticeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab (UserHomeFragment in HomeActivity). */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    @Test
    public void loggedOutTheHeaderOpensTheLogin() {
        Activity home = Uc.open("ambermall://page/mine");
        AppTestSupport.waitFor("home", () -> home.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        View login = home.findViewById(R.id.mine_top_register_login_tv);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.more_top_nick_name_tv).getVisibility());
        login.performClick();
        assertEquals(LoginActivity.class, Uc.next(home).getClass());
    }

    @Test
    public void loggedInShowsTheUserAndCountsFromTheServer() {
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
        Uc.placeOrder("s1002", false);
        Activity home = Uc.open("ambermall://page/mine");
        AppTestSupport.waitFor("panels", () -> AppTestSupport.withText(home, "Unpaid") != null);
        assertEquals("Asha", ((TextView) home.findViewById(R.id.more_top_nick_name_tv)).getText().toString());
        View unpaid = (View) AppTestSupport.withText(home, "Unpaid").getParent();
        assertEquals("1", AppTestSupport.withText(unpaid, "1").getText().toString());
        assertTrue(AppTestSupport.withText(home, "Points") != null && AppTestSupport.withText(home, "200") != null);
        AppTestSupport.withText(home, "All orders").performClick();
        assertEquals(OrderListActivity.class, Uc.next(home).getClass());
    }

    @Test
    public void anOpenRebateTaskShowsItsNoticeAndItsPanel() {
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
        Uc.post(HomeApiType.TYPE_NEW_COMMER_FANLI_TASK.getPath(), Object.class, "type", "2");
        Activity home = Uc.open("ambermall://page/mine");
        AppTestSupport.waitFor("notice", () -> ShadowDialog.getLatestDialog() instanceof FanLiNoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(AppTestSupport.withText(notice.getWindow().getDecorView(), "0 of 3 friends have opened your link") != null);
        notice.dismiss();
        AppTestSupport.waitFor("task panel", () -> AppTestSupport.withText(home, "Share") != null);
        assertTrue(AppTestSupport.withText((View) AppTestSupport.withText(home, "Share").getParent(), "0 of 3 friends have opened your link") != null);
    }
}
