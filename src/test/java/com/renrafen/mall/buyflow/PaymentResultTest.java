package com.renrafen.mall.buyflow;

import static com.renrafen.mall.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.buyflow.activity.payprocess.CashierActivity;
import com.renrafen.mall.buyflow.activity.payprocess.PaymentResultActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentResultTest {
    private Intent route;
    private Activity cashier;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Shop.PHONE, "pass1234");
        route = Shop.placeOrder();
        cashier = AppTestSupport.build(route);
        AppTestSupport.waitFor("cashier", () -> ((ViewGroup) cashier.findViewById(R.id.paymethod_layout)).getChildCount() > 0);
    }

    @Test
    public void afterACancelledPaymentTheOrderShowsUnpaid() {
        cashier.findViewById(R.id.gosubmit_pay).performClick(); // Paytm answers cancelled
        AppTestSupport.waitFor("cancelled", () -> AppTestSupport.toastText() != null);

        Activity result = Shop.route("ambermall://page/cart/payment_status/wait?pay_id=" + route.getStringExtra("pay_id"));
        View content = result.findViewById(R.id.fragment_main_layout);
        AppTestSupport.waitFor("waiting", () -> withText(content, "Waiting for the payment to be confirmed") != null);
        AppTestSupport.idleFor(Duration.ofSeconds(3)); // the server's wait time
        AppTestSupport.waitFor("status", () -> withText(content, "We have not received your payment yet") != null);
        assertEquals(result.getString(R.string.failure_to_pay), Shop.text(result, R.id.title));

        withText(content, "Pay now").performClick();
        assertTrue(result.isFinishing());
        assertEquals(route.getStringExtra("pay_id"), Shop.started(CashierActivity.class).getStringExtra("pay_id"));
    }

    @Test
    public void cashOnDeliveryShowsTheOrderPlaced() {
        ((ViewGroup) cashier.findViewById(R.id.paymethod_layout)).getChildAt(4).findViewById(R.id.payment_item_vg).performClick();
        cashier.findViewById(R.id.gosubmit_pay).performClick();
        AppTestSupport.waitFor("redirect", cashier::isFinishing);
        for (String id : AppTestSupport.server().orderIds(Shop.PHONE)) assertEquals("preparing", AppTestSupport.server().orderState(id));

        Activity result = AppTestSupport.build(Shop.started(PaymentResultActivity.class));
        View content = result.findViewById(R.id.fragment_main_layout);
        AppTestSupport.waitFor("status", () -> withText(content, "Order placed. Pay \u20b93,437.00 on delivery.") != null);
        assertEquals(result.getString(R.string.successful_payment), Shop.text(result, R.id.title));
        assertNotNull(withText(content, "View order"));
        assertNotNull(withText(content, "Continue shopping"));
    }
}
