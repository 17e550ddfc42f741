package com.renrafen.mall.buyflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.activity.HomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // TEMP until manifest has FacebookInitProvider
    }

    @Test
    public void probe() {
        AppTestSupport.logIn("9876543210", "pass1234");
        android.app.Application app = RuntimeEnvironment.getApplication();
        AmberRouteBuilder.open("ambermall://page/add-cart?item_id=p1002").start(app);
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent i = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + i);
        AmberRouteBuilder.open("ambermall://page/shopping-cart").start(app);
        i = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + i);
        Activity a = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        AppTestSupport.idleFor(Duration.ofSeconds(3));
        dump(a.getWindow().getDecorView(), "");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = " #" + v.getId(); }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
