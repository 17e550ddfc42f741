package com.renrafen.mall.home;

import static com.renrafen.mall.AppTestSupport.idleFor;
import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.activity.StartActivity;
import com.renrafen.mall.networksdk.device.NetworkConfig;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.LoginChecker;
import com.renrafen.mall.route.RouteHandler;
import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.util.SecurityChecker;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start, from the launcher to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    @Test
    public void launcherShowsSplashLoadsBootConfigThenOpensHomeOnItsHomeTab() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(StartActivity.class.getName(), found.get(0).activityInfo.name);

        // the app's start: modules registered their pipes, the settings provider holds the config
        assertTrue(PipeRegistry.obtain(LoginChecker.class).getClass().getName().startsWith("com.renrafen"));
        assertTrue(PipeRegistry.obtain(RouteHandler.class).getClass().getName().startsWith("com.renrafen"));
        assertTrue(PipeRegistry.obtain(TargetRouter.class).getClass().getName().startsWith("com.renrafen"));
        assertFalse(SecurityChecker.isTampered(app));
        assertEquals(AppTestSupport.server().baseUrl(), NetworkConfig.baseUrl);

        Activity splash = Robolectric.buildActivity(StartActivity.class, main.setClassName(app, StartActivity.class.getName())).setup().get();
        SettingsStore settings = new SettingsStore(app);
        settings.setKey(SettingsUris.SettingKey.AMBER);
        waitFor("boot config cached", () -> settings.getString("init_search", "").contains("default_word"));

        idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        FragmentManager fragments = home.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("home").isVisible());
        assertFalse(fragments.findFragmentByTag("cart").isVisible());
        assertFalse(fragments.findFragmentByTag("user").isVisible());
        assertNotNull(home.getTabView("cart"));
        assertNotNull(home.getTabView("user"));
    }

    @Test
    public void tabRouteOpensHomeOnThatTab() {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        AmberRouteBuilder.open("ambermall://page/shopping-cart").start(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("cart").isVisible());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    @Test
    public void extrasWithoutARouteStillOpenHomeOnItsHomeTab() {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("task_id", "t1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    @Test
    public void recreatedHomeShowsOnlyItsHomeTab() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        controller.recreate();
        idleFor(Duration.ofMillis(500));
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        assertEquals(1, fragments.getFragments().stream().filter(Fragment::isVisible).count());
        assertTrue(fragments.findFragmentByTag("home").isVisible());
    }
}
