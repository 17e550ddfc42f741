package com.renrafen.mall.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UcScratchTest {
    @Before public void setUp() { AppTestSupport.pointAppAtStubServer(); com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); }

    static Activity open(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AmberRouteBuilder.open(url).start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        System.out.println("started " + next);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = " #" + v.getId(); }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    @Test public void meTab() {
        AppTestSupport.logIn("9876543210", "pass1234");
        Activity a = open("ambermall://page/mine");
        AppTestSupport.idleFor(Duration.ofSeconds(3));
        dump(a.getWindow().getDecorView(), "");
    }
}
