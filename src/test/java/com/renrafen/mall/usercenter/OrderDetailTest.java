package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.buyflow.activity.payprocess.CashierActivity;
import com.renrafen.mall.usercenter.activity.order.OrderTrackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order detail (OrderDetailActivity) and the actions the server offers for the order's state. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
    }

    private static Activity detail(String id, String status) {
        Activity detail = Uc.open("ambermall://page/account/order/detail?unique_id=" + id);
        AppTestSupport.waitFor(status, () -> AppTestSupport.withText(detail, status) != null);
        return detail;
    }

    /** Accepts the order action's confirmation (OrderOperationFragment). */
    private static void confirm(Activity detail) {
        AppTestSupport.waitFor("confirmation", () -> ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("order_operation") != null);
        ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("order_operation"))
                .getDialog().findViewById(R.id.tv_yes).performClick();
    }

    @Test
    public void receiptIsConfirmedThenMoreOffersTrackingAndTheOrderIsDeleted() {
        String id = Uc.placeOrder("s1002", true);
        AppTestSupport.server().ship(id);
        Activity detail = detail(id, "Shipped");
        assertTrue(AppTestSupport.withText(detail, "Bolt Wireless Earbuds") != null && AppTestSupport.withText(detail, "Asha Rao") != null);
        AppTestSupport.withText(detail, "Confirm receipt").performClick();
        confirm(detail);
        AppTestSupport.waitFor("delivered", () -> AppTestSupport.withText(detail, "Delivered") != null);
        assertEquals("completed", AppTestSupport.server().orderState(id));

        detail.findViewById(R.id.more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        ListView items = findList(more.getWindow().getDecorView());
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertTrue(Uc.next(detail) instanceof OrderTrackActivity);

        AppTestSupport.withText(detail, "Delete").performClick();
        confirm(detail);
        AppTestSupport.waitFor("deleted", detail::isFinishing);
        assertTrue(AppTestSupport.server().orderIds(Uc.PHONE).isEmpty());
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void payNowOpensTheCashierAndAnOrderTheServerDoesNotKnowIsToldOf() {
        Activity detail = detail(Uc.placeOrder("s1002", false), "Awaiting payment");
        AppTestSupport.withText(detail, "Pay now").performClick();
        assertTrue(Uc.next(detail) instanceof CashierActivity);

        Uc.open("ambermall://page/account/order/detail?unique_id=u404");
        AppTestSupport.waitFor("refused", () -> "This order does not exist".equals(AppTestSupport.toastText()));
    }
}
