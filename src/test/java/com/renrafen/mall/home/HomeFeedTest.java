package com.renrafen.mall.home;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.category.activity.SearchListActivity;
import com.renrafen.mall.home.activity.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home feed, its paging, pull to refresh and its links. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = home.findViewById(R.id.recyclerView);
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void nextPageAppendsAndPullToRefreshStartsOver() {
        int firstPage = list.getAdapter().getItemCount();
        SmartRefreshLayout refresh = home.findViewById(R.id.loading_layout);

        refresh.autoLoadMore();
        waitFor("next page", () -> list.getAdapter().getItemCount() > firstPage);

        waitFor("load-more finished", () -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        waitFor("first page again", () -> list.getAdapter().getItemCount() == firstPage);
    }

    @Test
    public void tappingTheBannerRoutesItsLink() {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c11", next.getStringExtra("category_id"));
        assertTrue(next.getStringExtra("_ROUTER_RAW_URI_KEY_").startsWith("ambermall://page/search"));
    }
}
