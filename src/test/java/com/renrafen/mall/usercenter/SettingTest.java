package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.usercenter.activity.HelpActivity;
import com.renrafen.mall.usercenter.activity.SettingActivity;
import com.renrafen.mall.usercenter.developer.DeveloperOptionsActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Settings (SettingActivity), about (HelpActivity) with its debug unlock, and clear cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    private static void tapVersion(Activity about, int times) {
        for (int i = 0; i < times; i++) {
            about.findViewById(R.id.help_version).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void settingsShowTheSessionAndAboutShowsTheServersPages() {
        Activity settings = Uc.open("ambermall://page/setting");
        assertEquals(View.GONE, settings.findViewById(R.id.exit_login_btn).getVisibility());
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
        settings = Uc.open("ambermall://page/setting");
        assertEquals("Uid: 10001", ((TextView) settings.findViewById(R.id.uid)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.exit_login_btn).getVisibility());
        settings.findViewById(R.id.setting_main_menu_about_us).performClick();
        Activity about = Uc.next(settings);
        assertTrue(about instanceof HelpActivity);
        AppTestSupport.waitFor("pages", () -> AppTestSupport.withText(about, "Privacy policy") != null);
    }

    @Test
    public void tenQuickTapsOnTheVersionUnlockDeveloperOptions() throws InterruptedException {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        Activity settings = controller.get();
        View developer = settings.findViewById(R.id.setting_main_menu_developers);
        assertEquals(View.GONE, developer.getVisibility());

        Activity about = Uc.open("ambermall://page/about");
        tapVersion(about, 9);
        Thread.sleep(3100); // the taps count within 3 s of the first (the wall clock)
        tapVersion(about, 1);
        controller.pause().resume();
        assertEquals("a late tap starts the count again", View.GONE, developer.getVisibility());
        tapVersion(about, 10);
        assertEquals("You are in debug mode", AppTestSupport.toastText());
        controller.pause().resume();
        assertEquals(View.VISIBLE, developer.getVisibility());
        developer.performClick();
        assertTrue(Uc.next(settings) instanceof DeveloperOptionsActivity);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheAppFolderButKeepsClockFolders() throws Exception {
        File amber = new File(Environment.getExternalStorageDirectory(), "amber");
        File clock = new File(amber, "clock");
        File cached = new File(amber, "img/a.jpg");
        assertTrue(clock.mkdirs() && cached.getParentFile().mkdirs() && cached.createNewFile());
        Activity settings = Uc.open("ambermall://page/setting");
        settings.findViewById(R.id.setting_main_menu_clear_cache).performClick();
        AppTestSupport.waitFor("cleared", () -> "Clear success".equals(AppTestSupport.toastText()));
        assertFalse(cached.getParentFile().exists());
        assertTrue(clock.exists());
    }
}
