package com.renrafen.mall.buyflow;

import static com.renrafen.mall.buyflow.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.paytm.pgsdk.PaytmPGService;
import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.buyflow.activity.payprocess.CashierActivity;
import com.renrafen.mall.buyflow.activity.payprocess.PaymentResultActivity;
import com.renrafen.mall.pay.thirdpay.razorpay.RazorpayCallbackActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    private Intent route;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Shop.PHONE, "pass1234");
        route = Shop.placeOrder();
    }

    /** A cashier screen, loaded. */
    private Activity cashier() {
        Activity cashier = AppTestSupport.build(route);
        AppTestSupport.waitFor("cashier", () -> ((ViewGroup) cashier.findViewById(R.id.paymethod_layout)).getChildCount() > 0);
        return cashier;
    }

    /** Picks the method in this row (rows and dividers alternate) and pays. */
    private static void pay(Activity cashier, int row) {
        ((ViewGroup) cashier.findViewById(R.id.paymethod_layout)).getChildAt(2 * row).findViewById(R.id.payment_item_vg).performClick();
        cashier.findViewById(R.id.gosubmit_pay).performClick();
    }

    private void assertUnpaid() {
        for (String id : AppTestSupport.server().orderIds(Shop.PHONE)) assertEquals("unpaid", AppTestSupport.server().orderState(id));
    }

    @Test
    public void paytmCancelledLeavesTheOrderUnpaid() {
        Activity cashier = cashier();
        assertEquals("\u20b93,437.00", text(cashier.findViewById(R.id.total_layout), R.id.content));
        ViewGroup methods = cashier.findViewById(R.id.paymethod_layout);
        assertEquals("Paytm", text(methods.getChildAt(0), R.id.payment_name));
        assertTrue(((CheckBox) methods.getChildAt(0).findViewById(R.id.payment_cod_btn)).isChecked()); // the default

        cashier.findViewById(R.id.gosubmit_pay).performClick();
        AppTestSupport.waitFor("cancelled", () -> cashier.getString(R.string.bf_user_cancel_payment).equals(AppTestSupport.toastText()));
        assertUnpaid();
        assertTrue(!cashier.isFinishing());
    }

    @Test
    public void payingBeforeTheMethodsLoadAsksForOne() {
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, route).create().get();
        cashier.findViewById(R.id.gosubmit_pay).performClick();
        assertEquals(cashier.getString(R.string.bf_no_select_payment_method), AppTestSupport.toastText());
    }

    @Test
    public void paytmAnswersDecideTheOutcome() {
        Activity failed = cashier();
        PaytmPGService.setTestResponse(paytm("TXN_FAILURE"));
        failed.findViewById(R.id.gosubmit_pay).performClick();
        AppTestSupport.waitFor("failed", () -> failed.getString(R.string.failure_to_pay).equals(AppTestSupport.toastText()));

        Activity pending = cashier();
        PaytmPGService.setTestResponse(paytm("TXN_PENDING"));
        pending.findViewById(R.id.gosubmit_pay).performClick();
        AppTestSupport.waitFor("pending", () -> pending.getString(R.string.bf_payment_in_progress).equals(AppTestSupport.toastText()));

        Activity paid = cashier();
        PaytmPGService.setTestResponse(paytm("TXN_SUCCESS"));
        paid.findViewById(R.id.gosubmit_pay).performClick();
        AppTestSupport.waitFor("result page", paid::isFinishing);
        assertEquals(route.getStringExtra("pay_id"), Shop.started(PaymentResultActivity.class).getStringExtra("pay_id"));
    }

    private static Bundle paytm(String status) {
        Bundle b = new Bundle();
        b.putString("STATUS", status);
        b.putString("RESPMSG", status);
        return b;
    }

    @Test
    public void razorpayGetsTheOrderAndReportsTheOutcome() {
        Activity cashier = cashier();
        pay(cashier, 1);
        Intent checkout = Shop.started(RazorpayCallbackActivity.class);
        assertEquals("rzp_test_stubmall", checkout.getStringExtra("key"));
        assertEquals("343700", checkout.getStringExtra("amount")); // paise
        assertEquals("INR", checkout.getStringExtra("currency"));
        RazorpayCallbackActivity gateway = AppTestSupport.build(checkout);
        AppTestSupport.idleFor(Duration.ofSeconds(4)); // no answer from the gateway
        assertTrue(gateway.isFinishing());
        assertEquals(cashier.getString(R.string.bf_user_cancel_payment), AppTestSupport.toastText());

        Activity again = cashier();
        pay(again, 1);
        RazorpayCallbackActivity paid = AppTestSupport.build(Shop.started(RazorpayCallbackActivity.class));
        paid.onPaymentSuccess("pay_stub"); // the gateway's answer
        AppTestSupport.waitFor("result page", again::isFinishing);
        assertEquals(route.getStringExtra("pay_id"), Shop.started(PaymentResultActivity.class).getStringExtra("pay_id"));
    }

    @Test
    public void aPaidOrderRefusedByTheCashierOffersARetry() {
        Activity paid = cashier();
        pay(paid, 2); // cash on delivery
        AppTestSupport.waitFor("result page", paid::isFinishing);
        Activity again = AppTestSupport.build(route);
        AppTestSupport.waitFor("refusal", () -> "This order has already been paid".equals(AppTestSupport.toastText()));
        View retry = again.findViewById(R.id.layout_error_retry);
        assertTrue("no retry view shown", retry != null && retry.getVisibility() == View.VISIBLE);
    }
}
