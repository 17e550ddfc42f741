package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order tracking (OrderTrackActivity), opened from the order detail's latest step. */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
    }

    @Test
    public void trackingShowsTheOrdersStepsNewestFirst() {
        String id = Uc.placeOrder("s1002", true);
        AppTestSupport.server().ship(id);
        Activity detail = Uc.open("ambermall://page/account/order/detail?unique_id=" + id);
        AppTestSupport.waitFor("detail", () -> AppTestSupport.withText(detail, "Shipped") != null);
        detail.findViewById(R.id.order_trace_layout).performClick();
        Activity track = Uc.next(detail);
        RecyclerView steps = track.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("steps", () -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 3);
        assertTrue(AppTestSupport.withText(track, "Shipped") != null);
        String newest = ((TextView) steps.getChildAt(0).findViewById(R.id.title)).getText().toString();
        assertTrue(newest, newest.startsWith("Shipped. Your order is on its way"));
        assertEquals("Order placed", ((TextView) steps.getChildAt(2).findViewById(R.id.title)).getText().toString().split("\\.")[0]);
    }
}
