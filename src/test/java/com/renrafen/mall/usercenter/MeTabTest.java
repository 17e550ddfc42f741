package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.home.api.HomeApiType;
import com.renrafen.mall.login.activity.LoginActivity;
import com.renrafen.mall.usercenter.activity.order.OrderListActivity;
import com.renrafen.mall.usercenter.view.mine.FanLiNoticeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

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
        AppTestSupport.waitFor("user", () -> Uc.text(home, "Asha") != null);
        View unpaid = (View) Uc.text(home, "Unpaid").getParent();
        assertEquals("1", Uc.text(unpaid, "1").getText().toString());
        assertTrue(Uc.text(home, "Points") != null && Uc.text(home, "200") != null);
        Uc.text(home, "All orders").performClick();
        assertEquals(OrderListActivity.class, Uc.next(home).getClass());
    }

    @Test
    public void anOpenRebateTaskShowsItsNoticeAndItsPanelWhichShares() {
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
        Uc.post(HomeApiType.TYPE_NEW_COMMER_FANLI_TASK.getPath(), Object.class, "type", "2");
        Activity home = Uc.open("ambermall://page/mine");
        AppTestSupport.waitFor("notice", () -> ShadowDialog.getLatestDialog() instanceof FanLiNoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(Uc.text(notice.getWindow().getDecorView(), "0 of 3 friends have opened your link") != null);
        notice.dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the app's external files lie under the external storage
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile().toPath());
        AppTestSupport.waitFor("task panel", () -> Uc.text(home, "Share") != null);
        ((View) Uc.text(home, "Share").getParent()).performClick();
        Intent[] sent = new Intent[1];
        AppTestSupport.waitFor("share", () -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).contains("/web/task/"));
    }
}
