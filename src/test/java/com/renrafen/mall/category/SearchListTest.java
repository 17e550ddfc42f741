package com.renrafen.mall.category;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.protocol.receiver.CartQuantityChangeReceiver;
import com.renrafen.mall.category.activity.SearchListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search results screen (ambermall://page/search). */
@RunWith(RobolectricTestRunner.class)
public class SearchListTest {
    private SearchListActivity page;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    private void open(String url) {
        AmberRouteBuilder.open(url).start(RuntimeEnvironment.getApplication());
        page = Robolectric.buildActivity(SearchListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get();
        list = page.findViewById(R.id.data_view);
    }

    private int count() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String first() {
        list.scrollToPosition(0);
        AppTestSupport.idleFor(java.time.Duration.ofMillis(200));
        return ((TextView) list.getChildAt(0).findViewById(R.id.goods_name)).getText().toString();
    }

    private String shown() {
        return ((TextView) page.findViewById(R.id.tv_error_msg)).getText().toString();
    }

    private boolean loadMoreFinished() {
        return ((SmartRefreshLayout) page.findViewById(R.id.loading_layout)).getState() == RefreshState.None;
    }

    private void dragUp() {
        AppTestSupport.dragUp(list, page.findViewById(R.id.loading_layout));
    }

    @Test
    public void resultsSortByTheTabsAndTheNextPageLoadsOnDragUp() {
        open("ambermall://page/search?title=Deals");
        waitFor("first page", () -> count() == 6);
        assertEquals("Deals", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ViewGroup tabs = page.findViewById(R.id.sort_view);
        assertEquals("Price", ((TextView) tabs.getChildAt(3).findViewById(R.id.text)).getText().toString());
        tabs.getChildAt(3).performClick();
        waitFor("cheapest first", () -> "Steel Water Bottle 1L".equals(first()));
        tabs.getChildAt(3).performClick();
        waitFor("dearest first", () -> "Aurora X2 Smartphone".equals(first()));
        dragUp();
        waitFor("second page", () -> count() == 8);
        waitFor("load-more finished", this::loadMoreFinished);
        tabs.getChildAt(3).performClick(); // a fresh load of the list pages again after its last page
        waitFor("first page again", () -> count() == 6 && loadMoreFinished());
        dragUp();
        waitFor("second page again", () -> count() == 8);
    }

    @Test
    public void theFilterPopupNarrowsTheListAndResetRestoresIt() {
        open("ambermall://page/search?category_id=c2&title=Fashion");
        waitFor("fashion", () -> count() == 3);
        ViewGroup tabs = page.findViewById(R.id.sort_view);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView filters = popup.getContentView().findViewById(R.id.list_view);
        filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1080, 3000);
        CategoryTest.row(filters, "Urban").performClick();
        ((EditText) popup.getContentView().findViewById(R.id.max)).setText("500");
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor("filtered", () -> count() == 1 && "Classic Cotton T-Shirt".equals(first()));

        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        popup.getContentView().findViewById(R.id.tv_reset).performClick();
        waitFor("reset", () -> count() == 3);
    }

    @Test
    public void aBrandLinkPresetsItsFilterAndTheRowAddsToTheCart() {
        open("ambermall://page/search?category_id=c1&filter_brand=Bolt");
        waitFor("bolt", () -> count() == 2);
        assertEquals("Bolt Wireless Earbuds", first());
        open("ambermall://page/search?search=earbuds");
        waitFor("earbuds", () -> count() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_edit_layout).getVisibility());
        assertEquals("earbuds", ((EditText) page.findViewById(R.id.search_input)).getText().toString());
        list.getChildAt(0).findViewById(R.id.add_shopcar).performClick();
        waitFor("in the cart", () -> CartQuantityChangeReceiver.getStoredQuantity() == 1);
    }

    @Test
    public void theSameRowAddsToTheCartAgainOnASecondTap() {
        open("ambermall://page/search?search=earbuds");
        waitFor("earbuds", () -> count() == 1);
        View add = list.getChildAt(0).findViewById(R.id.add_shopcar);
        add.performClick();
        waitFor("in the cart", () -> CartQuantityChangeReceiver.getStoredQuantity() == 1);
        long again = System.currentTimeMillis() + 2100; // the button takes one tap per 2 s of the wall clock
        waitFor("the button to take a tap again", () -> System.currentTimeMillis() > again);
        add.performClick();
        waitFor("two in the cart", () -> CartQuantityChangeReceiver.getStoredQuantity() == 2);
    }

    @Test
    public void anEmptyResultAndAFailedRequestShowTheirMessagesAndRetryReloads() {
        open("ambermall://page/search?search=zzz");
        waitFor("empty", () -> page.findViewById(R.id.layout_error_retry).getVisibility() == View.VISIBLE);
        assertEquals("No products found", shown());

        AppTestSupport.setOnline(false);
        open("ambermall://page/search?search=earbuds");
        waitFor("error", () -> page.findViewById(R.id.layout_error_retry).getVisibility() == View.VISIBLE);
        assertEquals("Network error, please try again", shown());
        AppTestSupport.setOnline(true);
        page.findViewById(R.id.btn_retry).performClick();
        waitFor("results", () -> count() == 1);
        assertEquals(View.GONE, page.findViewById(R.id.layout_error_retry).getVisibility());
    }
}
