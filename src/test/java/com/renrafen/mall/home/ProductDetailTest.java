package com.renrafen.mall.home;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.addcart.AddCartTest;
import com.renrafen.mall.addcart.view.SkuDetailDialog;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.activity.PopLargeGalleryActivity;
import com.renrafen.mall.home.activity.ProductDetailActivity;
import com.renrafen.mall.home.view.productdetail.LoadingImageView;
import com.renrafen.mall.login.activity.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The product detail screen, its favourite and the full-screen gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    /** Opens the product as a feed link does: the alldetail route, then the screen it starts. */
    static ProductDetailActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        AmberRouteBuilder.open("ambermall://page/alldetail?item_id=" + query).start(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsProductSkuRowReviewsAndPageAndRecordsTheView() {
        AppTestSupport.logIn("9876543210", "pass1234");
        ProductDetailActivity detail = open("p1001");
        waitFor("reviews", () -> detail.findViewById(R.id.tv_user_name) != null);
        assertEquals("Aurora X2 Smartphone", text(detail, R.id.goods_name));
        assertEquals("9999.00", text(detail, R.id.tv_price));
        assertEquals("Ravi", text(detail, R.id.tv_user_name));
        assertEquals("4.00", text(detail, R.id.tv_goods_comment_rate)); // the average of 5, 4 and 3 stars
        assertEquals("Arrives in 3-5 days", text(detail, R.id.date));
        assertNotNull(AppTestSupport.withText(detail.findViewById(R.id.goods_rules_view), "Color  Storage"));
        assertEquals("6.5 inch", text(detail, R.id.goods_value));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.h5_container).getVisibility());
        assertEquals(AppTestSupport.server().baseUrl() + "web/product/p1001",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        waitFor("history", () -> List.of("p1001").equals(AppTestSupport.server().history("9876543210")));
    }

    @Test
    public void unknownProductShowsNotFound() {
        ProductDetailActivity detail = open("p9999");
        waitFor("not found", () -> detail.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.product_details_not_found), text(detail, R.id.tv_error_msg));
    }

    @Test
    public void failedRequestShowsRetryViewAndRetryLoads() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        ProductDetailActivity detail = open("p1002");
        waitFor("retry view", () -> detail.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.home_empty_layout_text), text(detail, R.id.tv_error_msg));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        detail.findViewById(R.id.btn_retry).performClick();
        waitFor("detail", () -> "Bolt Wireless Earbuds".equals(text(detail, R.id.goods_name)));
        assertEquals(View.GONE, detail.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void favouriteLoggedOutOpensLogin() {
        ProductDetailActivity detail = open("p1002");
        waitFor("favourite icon", () -> detail.findViewById(R.id.my_favourite).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.my_favourite).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncer re-arms on the looper
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void favouriteLoggedInAddsAndRemoves() {
        AppTestSupport.logIn("9876543210", "pass1234");
        ProductDetailActivity detail = open("p1002");
        ImageView fav = detail.findViewById(R.id.my_favourite);
        waitFor("favourite icon", () -> fav.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.goods_not_fav_1, shadowOf(fav.getDrawable()).getCreatedFromResId());
        fav.performClick();
        waitFor("added", () -> shadowOf(fav.getDrawable()).getCreatedFromResId() == R.drawable.goods_fav);

        ImageView again = open("p1002").findViewById(R.id.my_favourite);
        waitFor("shown as favourite", () -> again.getDrawable() != null
                && shadowOf(again.getDrawable()).getCreatedFromResId() == R.drawable.goods_fav);
        again.performClick();
        waitFor("removed", () -> shadowOf(again.getDrawable()).getCreatedFromResId() == R.drawable.goods_not_fav_1);
    }

    @Test
    public void tappingABannerImageOpensTheGalleryAtThatImage() {
        ProductDetailActivity detail = open("p1001");
        ViewPager pager = detail.findViewById(R.id.pic_list);
        waitFor("banner", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        LoadingImageView second = (LoadingImageView) pager.getChildAt(1).findViewById(R.id.pic);
        waitFor("image loaded", second::isLoaded);
        ((View) second.getParent()).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(PopLargeGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        PopLargeGalleryActivity shown = Robolectric.buildActivity(PopLargeGalleryActivity.class, gallery).setup().get();
        Gallery g = shown.findViewById(R.id.product_detail_large_gallery);
        assertEquals(1, g.getSelectedItemPosition());
        assertEquals(2, g.getCount());
    }

    @Test
    public void aSkuInTheLinkIsShownChosenAndAddedAtOnce() {
        ProductDetailActivity detail = open("p1001&skuid=s1001d");
        View rules = detail.findViewById(R.id.goods_rules_view);
        waitFor("sku row", () -> AppTestSupport.withText(rules, "Blue 128GB") != null);
        View skuRow = (View) AppTestSupport.withText(rules, "Blue 128GB").getParent();
        assertEquals(detail.getString(R.string.selected), ((TextView) skuRow.findViewById(R.id.tv_left_title)).getText().toString());
        AddCartTest.tap(detail.findViewById(R.id.button_layout), "Add to cart");
        waitFor("added", () -> "1".equals(text(detail, R.id.shopcar_number_tv)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SkuDetailDialog);
    }

    /** The product's "View all" reviews link, once the review preview shows it. */
    static View viewAllLink(ProductDetailActivity detail) {
        View seeAll = detail.findViewById(R.id.product_detail_praise_seeall);
        waitFor("review preview", () -> seeAll.getVisibility() == View.VISIBLE);
        return seeAll;
    }

    static int rows(View all) {
        return ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** "View all" lists the reviews a page at a time, up to the answer's last page. */
    @Test
    public void viewAllListsTheReviewsAndLoadMoreAddsTheNextPage() {
        ProductDetailActivity detail = open("p1003");
        viewAllLink(detail).performClick();
        View all = detail.findViewById(R.id.detail_comment);
        assertEquals(View.VISIBLE, all.getVisibility());
        waitFor("first page", () -> rows(all) == 11); // the header and ten reviews
        waitFor("header", () -> AppTestSupport.withText(all, "Reviews(12)") != null);
        assertNotNull(AppTestSupport.withText(all, "Kiran"));
        SmartRefreshLayout refresh = all.findViewById(R.id.loading_layout);
        AppTestSupport.dragUp(all.findViewById(R.id.recyclerView), refresh);
        waitFor("second page", () -> rows(all) == 13);
        waitFor("load-more finished", () -> refresh.getState() == RefreshState.None);
        assertFalse("the last page ends the list", refresh.autoLoadMore());
        detail.onBackPressed();
        assertEquals(View.GONE, all.getVisibility());
    }

    /** A first page that fails shows the reload text; tapping it loads page 1. */
    @Test
    public void aFailedFirstPageOfReviewsShowsReloadThatLoadsIt() {
        ProductDetailActivity detail = open("p1003");
        View seeAll = viewAllLink(detail);
        AppTestSupport.setOnline(false);
        seeAll.performClick();
        View all = detail.findViewById(R.id.detail_comment);
        waitFor("reload view", () -> all.findViewById(R.id.comment_empty).getVisibility() == View.VISIBLE);
        assertEquals(1, rows(all));
        AppTestSupport.setOnline(true);
        all.findViewById(R.id.tv_reload).performClick();
        waitFor("first page", () -> rows(all) == 11);
        assertEquals(View.GONE, all.findViewById(R.id.comment_empty).getVisibility());
    }
}
