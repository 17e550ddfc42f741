package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.home.activity.ProductDetailActivity;
import com.renrafen.mall.home.api.ProductApiType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Favourites (CollectionListActivity). */
@RunWith(RobolectricTestRunner.class)
public class CollectionListTest {
    static final String[] PRODUCTS = {"p1001", "p1002", "p1003", "p2001", "p2002", "p2003", "p3001", "p3002"};

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
    }

    @Test
    public void favouritesLoadPageByPageOpenAndAreRemoved() {
        for (String p : PRODUCTS) Uc.post(ProductApiType.TYPE_FAV_ADD.getPath(), Object.class, "type", "product", "item_id", p);
        Activity favourites = Uc.open("ambermall://page/favorite/product-list");
        RecyclerView list = favourites.findViewById(R.id.data_view);
        AppTestSupport.waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        ((SmartRefreshLayout) favourites.findViewById(R.id.loading_layout)).autoLoadMore();
        AppTestSupport.waitFor("next page", () -> list.getAdapter().getItemCount() == 8);

        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppTestSupport.withText(newest, "Ceramic Mug Set") != null);
        newest.performClick();
        assertTrue(Uc.next(favourites) instanceof ProductDetailActivity);
        newest.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        AppTestSupport.waitFor("removed", () -> list.getAdapter().getItemCount() == 7);
        assertNull(AppTestSupport.withText(Uc.open("ambermall://page/favorite/product-list"), "Ceramic Mug Set"));
    }

    @Test
    public void noFavouritesShowTheEmptyView() {
        Activity favourites = Uc.open("ambermall://page/favorite/product-list");
        AppTestSupport.waitFor("answer", () -> favourites.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favourites.findViewById(R.id.data_view).getVisibility());
    }
}
