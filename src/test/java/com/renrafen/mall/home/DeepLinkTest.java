package com.renrafen.mall.home;

import static com.renrafen.mall.AppTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.activity.ProductDetailActivity;
import com.renrafen.mall.home.activity.SchemeReceiverActivity;
import com.renrafen.mall.home.activity.StartActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Links from outside the app and the push extra of the start page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    static final String PRODUCT = "ambermall://page/alldetail?item_id=p1002";
    static final String LEGACY_PRODUCT = "legacystore://page/alldetail?item_id=p1002";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    /** The activity the system picks for a link, from the manifest. */
    private Activity receive(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(SchemeReceiverActivity.class.getName(), found.get(0).activityInfo.name);
        return Robolectric.buildActivity(SchemeReceiverActivity.class, view).setup().get();
    }

    /** Splash, then home, then the target above it (the latest start comes first). */
    static void assertSplashOpensHomeThenProduct(Activity splash) {
        idleFor(Duration.ofSeconds(4));
        Intent target = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("p1002", target.getStringExtra("item_id"));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linkWhileTheAppIsNotRunningOpensAfterTheSplashLegacySchemeIncluded() {
        for (String link : new String[]{PRODUCT, LEGACY_PRODUCT}) {
            Activity receiver = receive(link);
            Intent start = shadowOf(receiver).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
            assertTrue(receiver.isFinishing());
            assertSplashOpensHomeThenProduct(Robolectric.buildActivity(StartActivity.class, start).setup().get());
        }
    }

    @Test
    public void linkWhileHomeRunsOpensAtOnceLegacySchemeIncludedOthersAreDropped() {
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            Activity receiver = receive(LEGACY_PRODUCT);
            Intent target = shadowOf(receiver).getNextStartedActivity();
            assertEquals(ProductDetailActivity.class.getName(), target.getComponent().getClassName());
            assertEquals("p1002", target.getStringExtra("item_id"));
            assertTrue(receiver.isFinishing());

            Activity other = Robolectric.buildActivity(SchemeReceiverActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("otherapp://page/alldetail"))).setup().get();
            assertNull(shadowOf(other).getNextStartedActivity());
            assertTrue(other.isFinishing());
        }
    }

    @Test
    public void appLinkWhileHomeRunsClosesWhenItsLookupDoesNotAnswer() {
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            Activity receiver = receive("https://shop.example/p/p1002");
            idleFor(Duration.ofSeconds(4));
            assertTrue(receiver.isFinishing());
        }
    }

    @Test
    public void pushLinkWhileHomeRunsSkipsTheSplashAndOpensOnce() {
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            Intent push = new Intent(app, StartActivity.class).putExtra("deep_link", PRODUCT)
                    .putExtra("sa_params", "{\"push_id\":\"7\"}");
            Activity start = Robolectric.buildActivity(StartActivity.class, push).setup().get();
            idleFor(Duration.ofSeconds(4));
            Intent target = shadowOf(start).getNextStartedActivity();
            assertEquals(ProductDetailActivity.class.getName(), target.getComponent().getClassName());
            assertNull(shadowOf(start).getNextStartedActivity());
            assertTrue(start.isFinishing());
        }
    }
}
