package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.category.activity.SearchListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cash coupons (VoucherMainActivity): the tabs from the server and each tab's cards. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
    }

    @Test
    public void tabsShowTheirVouchersAndUseOpensWhereTheyApply() {
        Activity vouchers = Uc.open("ambermall://page/cash-coupons");
        AppTestSupport.waitFor("tabs", () -> AppTestSupport.withText(vouchers, "Available (2)") != null && AppTestSupport.withText(vouchers, "Used (0)") != null);
        assertTrue(AppTestSupport.withText(vouchers, "Vouchers are applied at checkout, one per order.") != null);
        ViewPager pages = vouchers.findViewById(R.id.view_pages);
        View available = pages.getChildAt(0);
        RecyclerView cards = available.findViewById(R.id.voucher_list);
        AppTestSupport.waitFor("cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);

        View fashion = (View) AppTestSupport.withText(cards, "Fashion").getParent().getParent().getParent();
        View explains = fashion.findViewById(R.id.voucher_explains);
        assertEquals(View.GONE, explains.getVisibility());
        fashion.findViewById(R.id.detail_layout).performClick();
        assertEquals(View.VISIBLE, explains.getVisibility());

        pages.setCurrentItem(1);
        AppTestSupport.waitFor("used tab empty", () -> pages.getChildAt(1).findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        AppTestSupport.withText(fashion, "Use now").performClick();
        assertTrue(vouchers.isFinishing());
        assertTrue(Uc.next(vouchers) instanceof SearchListActivity);
    }
}
