package com.renrafen.mall.addcart;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static com.renrafen.mall.addcart.AddCartTest.detail;
import static com.renrafen.mall.addcart.AddCartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.activity.ProductDetailActivity;
import com.renrafen.mall.login.activity.LoginActivity;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Buy now, logged in, logged out (login first), and through its route. */
@RunWith(RobolectricTestRunner.class)
public class BuyNowTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    /** Waits until the screen starts the pay centre with a confirmation of the server's. */
    static void payCentreOpens(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent[] next = new Intent[1];
        waitFor("pay centre", () -> (next[0] = shadow.getNextStartedActivity()) != null);
        assertEquals("ambermall://page/cart/confirm/show", next[0].getStringExtra("_ROUTER_RAW_URI_KEY_").split("\\?")[0]);
        assertEquals(true, next[0].getStringExtra("confirm_id").startsWith("C"));
    }

    @Test
    public void buyNowLoggedInOpensThePayCentre() {
        AppTestSupport.logIn("9876543210", "pass1234");
        ProductDetailActivity detail = detail(Robolectric.buildActivity(HomeActivity.class).setup().get(), "p1002");
        tap(detail.findViewById(R.id.button_layout), "Buy now");
        payCentreOpens(detail);
    }

    @Test
    public void buyNowLoggedOutLogsInFirstThenGoesOn() {
        ProductDetailActivity detail = detail(Robolectric.buildActivity(HomeActivity.class).setup().get(), "p1002");
        tap(detail.findViewById(R.id.button_layout), "Buy now");
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        AppTestSupport.logIn("9876543210", "pass1234");
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        payCentreOpens(detail);
    }

    @Test
    public void directPayRouteOpensThePayCentre() {
        AppTestSupport.logIn("9876543210", "pass1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AmberRouteBuilder.open("ambermall://page/paycenter/directpay?items=s1002,p1002,2").start(home);
        payCentreOpens(home);
    }

    @Test
    public void aRefusedBuyNowToastsTheServersMessage() {
        AppTestSupport.logIn("9876543210", "pass1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AmberRouteBuilder.open("ambermall://page/paycenter/directpay?items=s3002,p3002,1").start(home);
        waitFor("refusal", () -> "Ceramic Mug Set is out of stock".equals(AppTestSupport.toastText()));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
