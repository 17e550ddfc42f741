package com.renrafen.mall.buyflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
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
public class CashierTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    static Activity open(Intent i) {
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
    }

    Intent placeOrder() {
        AppTestSupport.logIn("9876543210", "pass1234");
        android.app.Application app = RuntimeEnvironment.getApplication();
        AmberRouteBuilder.open("ambermall://page/add-cart?items=s2001m,p2001,normal,1").start(app);
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        AmberRouteBuilder.open("ambermall://page/shopping-cart").start(app);
        Activity a = open(shadowOf(app).getNextStartedActivity());
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        a.findViewById(R.id.action_submit).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        Activity pc = open(shadowOf(a).getNextStartedActivity());
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        pc.findViewById(R.id.submit_layout).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        return shadowOf(pc).getNextStartedActivity();
    }

    @Test
    public void probe() {
        Intent ci = placeOrder();
        Activity ca = open(ci);
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        ca.findViewById(R.id.gosubmit_pay).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("paytm toast: " + AppTestSupport.toastText() + " next " + shadowOf(ca).getNextStartedActivity() + " app next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ca = open(ci);
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        ViewGroup pm = ca.findViewById(R.id.paymethod_layout);
        pm.getChildAt(2).findViewById(R.id.payment_item_vg).performClick();
        ca.findViewById(R.id.gosubmit_pay).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        Intent ri = shadowOf(ca).getNextStartedActivity();
        System.out.println("razorpay toast: " + AppTestSupport.toastText() + " next " + ri + " " + (ri == null ? null : ri.getExtras()));
        if (ri != null) {
            Activity ra = open(ri);
            AppTestSupport.idleFor(Duration.ofSeconds(4));
            System.out.println("razor finishing " + ra.isFinishing() + " toast " + AppTestSupport.toastText());
        }
        ca = open(ci);
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        pm = ca.findViewById(R.id.paymethod_layout);
        pm.getChildAt(4).findViewById(R.id.payment_item_vg).performClick();
        ca.findViewById(R.id.gosubmit_pay).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        Intent wi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("cod toast: " + AppTestSupport.toastText() + " next " + wi + " finishing " + ca.isFinishing());
        if (wi != null) {
            Activity wa = open(wi);
            AppTestSupport.idleFor(Duration.ofSeconds(5));
            Probe.dump(wa.getWindow().getDecorView(), "");
            System.out.println("toast " + AppTestSupport.toastText());
        }
    }
}
