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
    }

    @Test
    public void probe() {
        AppTestSupport.logIn("9876543210", "pass1234");
        android.app.Application app = RuntimeEnvironment.getApplication();
        AmberRouteBuilder.open("ambermall://page/add-cart?items=s1002,p1002,normal,2").start(app);
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        AmberRouteBuilder.open("ambermall://page/add-cart?items=s2001m,p2001,normal,1").start(app);
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("toast: " + AppTestSupport.toastText());
        Intent i = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + i);
        AmberRouteBuilder.open("ambermall://page/shopping-cart").start(app);
        i = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + i);
        Activity a = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        AppTestSupport.idleFor(Duration.ofSeconds(3));
        TextView total = a.findViewById(com.renrafen.mall.R.id.total_amount);
        System.out.println("total: " + total.getText());
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(com.renrafen.mall.R.id.goods_listview);
        // unselect the first item
        list.getChildAt(1).findViewById(com.renrafen.mall.R.id.choose_layout).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("after unselect total: " + total.getText() + " toast " + AppTestSupport.toastText());
        // + on first item
        list.getChildAt(1).findViewById(com.renrafen.mall.R.id.product_num_add).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("after +: " + ((TextView) list.getChildAt(1).findViewById(com.renrafen.mall.R.id.product_edit_num)).getText() + " toast " + AppTestSupport.toastText());
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        a.findViewById(com.renrafen.mall.R.id.action_submit).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        i = shadowOf(a).getNextStartedActivity();
        System.out.println("checkout started: " + i + " toast " + AppTestSupport.toastText());
        if (i != null) {
            Activity pc = Robolectric.buildActivity(classOf(i).asSubclass(Activity.class), i).setup().get();
            AppTestSupport.idleFor(Duration.ofSeconds(3));
            System.out.println("toast: " + AppTestSupport.toastText());
            pc.findViewById(com.renrafen.mall.R.id.user_address_layout).performClick();
            Intent ai = shadowOf(pc).getNextStartedActivity();
            System.out.println("address started: " + ai);
            Activity al = Robolectric.buildActivity(classOf(ai).asSubclass(Activity.class), ai).setup().get();
            AppTestSupport.idleFor(Duration.ofSeconds(2));
            dump(al.getWindow().getDecorView(), "");
            System.out.println("toast: " + AppTestSupport.toastText());
            al.findViewById(com.renrafen.mall.R.id.bottom_btn).performClick();
            AppTestSupport.idleFor(Duration.ofSeconds(1));
            System.out.println("finishing " + al.isFinishing() + " result " + shadowOf(al).getResultCode() + " " + shadowOf(al).getResultIntent());
            shadowOf(pc).receiveResult(ai, shadowOf(al).getResultCode(), shadowOf(al).getResultIntent());
            AppTestSupport.idleFor(Duration.ofSeconds(2));
            // points
            pc.findViewById(com.renrafen.mall.R.id.fanli_use).performClick();
            AppTestSupport.idleFor(Duration.ofSeconds(2));
            System.out.println("points toast: " + AppTestSupport.toastText());
            dump(pc.getWindow().getDecorView(), "");
            pc.findViewById(com.renrafen.mall.R.id.submit_layout).performClick();
            AppTestSupport.idleFor(Duration.ofSeconds(2));
            Intent ci = shadowOf(pc).getNextStartedActivity();
            System.out.println("cashier started: " + ci + " " + (ci == null ? "" : ci.getExtras()));
            System.out.println("dialog: " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
            if (ci != null) {
                Activity ca = Robolectric.buildActivity(classOf(ci).asSubclass(Activity.class), ci).setup().get();
                AppTestSupport.idleFor(Duration.ofSeconds(2));
                dump(ca.getWindow().getDecorView(), "");
                System.out.println("toast: " + AppTestSupport.toastText());
            }
        }
    }

    static Class<?> classOf(Intent i) {
        try { return Class.forName(i.getComponent().getClassName()); } catch (Exception e) { throw new RuntimeException(e); }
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
