package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.home.api.ProductApiType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Browse history (ScanHistoryListActivity): the viewed products under their day, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryListTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
    }

    private static RecyclerView history() {
        Activity history = Uc.open("ambermall://page/browse-history");
        RecyclerView list = history.findViewById(R.id.data_view);
        AppTestSupport.waitFor("history", () -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void viewedProductsAreGroupedByDayAcrossPagesAndDeleted() {
        for (String p : CollectionListTest.PRODUCTS) Uc.post(ProductApiType.TYPE_SAVE_SCAN_HISTORY.getPath(), Object.class, "type", "product", "item_id", p);
        RecyclerView list = history();
        assertEquals("the day and the first page", 7, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) ((Activity) list.getContext()).findViewById(R.id.loading_layout)).autoLoadMore();
        AppTestSupport.waitFor("next page, same day", () -> list.getAdapter().getItemCount() == 9);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, AppTestSupport.withText(list, today).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        AppTestSupport.waitFor("deleted", () -> list.getAdapter().getItemCount() == 8);
        assertEquals(7, history().getAdapter().getItemCount());
    }
}
