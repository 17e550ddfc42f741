package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.usercenter.activity.order.OrderDetailActivity;
import com.renrafen.mall.usercenter.fragment.order.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order list (OrderListActivity): a tab per state, a page at a time, and the actions on a row. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
    }

    /** The tab's list once it has loaded. */
    static RecyclerView tab(Activity orders, String category) {
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && category.equals(f.getArguments().getString("category"))) {
                RecyclerView rows = ((OrderListFragment) f).mRecyclerView;
                AppTestSupport.waitFor(category, () -> rows.getAdapter().getItemCount() > 0);
                return rows;
            }
        }
        throw new AssertionError("no tab " + category);
    }

    @Test
    public void eachTabListsTheOrdersInItsStatePageByPage() {
        AppTestSupport.server().ship(Uc.placeOrder("s1002", true));
        for (int i = 0; i < 3; i++) Uc.placeOrder("s3001", false);
        Activity orders = Uc.open("ambermall://page/account/order/type?status=unpaid");
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(3, tab(orders, "unpaid").getAdapter().getItemCount());
        assertTrue(AppTestSupport.withText(tab(orders, "shipped"), "Shipped") != null);
        assertTrue(AppTestSupport.withText(tab(orders, "preparing"), "You have no orders here yet") != null);

        RecyclerView all = tab(orders, "all");
        assertEquals(3, all.getAdapter().getItemCount());
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) ((View) all.getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();
        AppTestSupport.waitFor("next page", () -> all.getAdapter().getItemCount() == 4);
    }

    @Test
    public void cancellingARowAsksForAReasonAndShowsTheNewState() {
        String id = Uc.placeOrder("s1002", false);
        Activity orders = Uc.open("ambermall://page/account/order/type?status=all");
        RecyclerView all = tab(orders, "all");
        AppTestSupport.withText(all.getChildAt(0), "Cancel").performClick();
        AppTestSupport.waitFor("reasons", () -> ((FragmentActivity) orders).getSupportFragmentManager().findFragmentByTag("order_cancel_operation") != null);
        View reasons = ((DialogFragment) ((FragmentActivity) orders).getSupportFragmentManager().findFragmentByTag("order_cancel_operation")).getDialog().getWindow().getDecorView();
        reasons.findViewById(R.id.tv_yes).performClick();
        assertEquals("Please choose a reason", AppTestSupport.toastText());
        ((RadioButton) AppTestSupport.withText(reasons, "Found a better price")).setChecked(true);
        reasons.findViewById(R.id.tv_yes).performClick();
        AppTestSupport.waitFor("cancelled", () -> AppTestSupport.withText(all.getChildAt(0), "Cancelled") != null);
        assertEquals("cancelled", AppTestSupport.server().orderState(id));

        all.getChildAt(0).performClick();
        Activity detail = Uc.next(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals(id, detail.getIntent().getStringExtra("unique_id"));
    }
}
