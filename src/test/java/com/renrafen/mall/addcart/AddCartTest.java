package com.renrafen.mall.addcart;

import static com.renrafen.mall.AppTestSupport.waitFor;
import static com.renrafen.mall.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.addcart.view.SkuDetailDialog;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.activity.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Add to cart, with one SKU, with the SKU dialog, and through its route. */
@RunWith(RobolectricTestRunner.class)
public class AddCartTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static ProductDetailActivity detail(Activity from, String itemId) {
        AmberRouteBuilder.open("ambermall://page/alldetail?item_id=" + itemId).start(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        waitFor("actions", () -> ((ViewGroup) detail.findViewById(R.id.button_layout)).getChildCount() > 0);
        return detail;
    }

    public static void tap(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps "Add to cart" on a product of several SKUs and returns the SKU dialog it opens. */
    static Dialog skuDialog(ProductDetailActivity detail) {
        tap(detail.findViewById(R.id.button_layout), "Add to cart");
        waitFor("sku dialog", () -> ShadowDialog.getLatestDialog() instanceof SkuDetailDialog);
        return ShadowDialog.getLatestDialog();
    }

    static String cartBadge(HomeActivity home) {
        TextView badge = home.getTabView("cart").findViewById(R.id.num);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void oneSkuAddsAtOnceAndTheCartTabShowsTheCount() {
        HomeActivity home = home();
        ProductDetailActivity detail = detail(home, "p1002");
        tap(detail.findViewById(R.id.button_layout), "Add to cart");
        waitFor("cart tab badge", () -> "1".equals(cartBadge(home)));
        assertEquals("1", ((TextView) detail.findViewById(R.id.shopcar_number_tv)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SkuDetailDialog);
    }

    @Test
    public void severalSkusOpenTheDialogWhereTheChosenSkuAndQuantityAreAdded() {
        HomeActivity home = home();
        ProductDetailActivity detail = detail(home, "p1001");
        View dialog = skuDialog(detail).getWindow().getDecorView();
        tap(dialog, "Black");
        tap(dialog, "128GB");
        dialog.findViewById(R.id.product_num_add).performClick();
        assertEquals("11999.00", ((TextView) dialog.findViewById(R.id.sku_price)).getText().toString());
        tap(dialog.findViewById(R.id.action_layout), "Add to cart");
        waitFor("cart tab badge", () -> "2".equals(cartBadge(home)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the choice is reported back to the detail screen's SKU row
        assertNotNull(withText(detail.findViewById(R.id.goods_rules_view), "Black  128GB"));
    }

    @Test
    public void aRefusedAddClosesTheDialogAndTheNextTryFromTheProductAdds() {
        HomeActivity home = home();
        ProductDetailActivity detail = detail(home, "p1001");
        Dialog refused = skuDialog(detail);
        View dialog = refused.getWindow().getDecorView();
        tap(dialog, "Blue");
        tap(dialog, "128GB");
        for (int i = 0; i < 3; i++) dialog.findViewById(R.id.product_num_add).performClick(); // 4, one above the 3 left
        tap(dialog.findViewById(R.id.action_layout), "Add to cart");
        waitFor("refusal", () -> "You can buy at most 3 of Aurora X2 Smartphone".equals(AppTestSupport.toastText()));
        assertFalse(refused.isShowing());

        // the choice stays on the product, which now adds one of it
        assertNotNull(withText(detail.findViewById(R.id.goods_rules_view), "Blue  128GB"));
        tap(detail.findViewById(R.id.button_layout), "Add to cart");
        waitFor("cart tab badge", () -> "1".equals(cartBadge(home)));
    }

    @Test
    public void addCartRouteAddsTheProduct() {
        HomeActivity home = home();
        AmberRouteBuilder.open("ambermall://page/add-cart?item_id=p1002").start(home);
        waitFor("cart tab badge", () -> "1".equals(cartBadge(home)));
    }

    @Test
    public void skuDialogNarrowsChipsBoundsQuantityAndRefusesIncompleteOrSoldOutChoices() {
        ProductDetailActivity detail = detail(home(), "p1001");
        Dialog shown = skuDialog(detail);
        View dialog = shown.getWindow().getDecorView();

        tap(dialog.findViewById(R.id.action_layout), "Buy now");
        assertEquals("Please select Color  Storage", AppTestSupport.toastText());

        tap(dialog, "Black");
        assertFalse(withText(dialog, "256GB").isEnabled());
        assertTrue(withText(dialog, "64GB").isEnabled());
        tap(dialog, "Black"); // deselected: every storage is reachable again
        assertTrue(withText(dialog, "256GB").isEnabled());

        tap(dialog, "Blue");
        assertFalse(withText(dialog, "64GB").isEnabled());
        tap(dialog, "128GB");
        assertEquals("Only 3 left", ((TextView) dialog.findViewById(R.id.goods_name_tag)).getText().toString());
        View less = dialog.findViewById(R.id.product_num_lower), more = dialog.findViewById(R.id.product_num_add);
        assertFalse(less.isClickable());
        for (int i = 0; i < 9; i++) more.performClick();
        assertEquals("5", ((TextView) dialog.findViewById(R.id.product_edit_num)).getText().toString());
        assertFalse(more.isClickable());
        assertTrue(less.isClickable());

        tap(dialog, "128GB");
        tap(dialog, "256GB");
        tap(dialog.findViewById(R.id.action_layout), "Add to cart");
        assertEquals(detail.getString(R.string.this_commodity_is_out_of_stock), AppTestSupport.toastText());
        assertTrue(shown.isShowing());
        dialog.findViewById(R.id.rl_close).performClick(); // the dialog's presenter is process-wide: leave none open
    }

    @Test
    public void stockCheckOpensTheDialogForSeveralSkusAndRefusalsAreToasted() {
        HomeActivity home = home();
        AmberRouteBuilder.open("ambermall://page/add-cart?item_id=p1001").start(home);
        waitFor("sku dialog", () -> ShadowDialog.getLatestDialog() instanceof SkuDetailDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_close).performClick();
        waitFor("closed", () -> !ShadowDialog.getLatestDialog().isShowing());

        AmberRouteBuilder.open("ambermall://page/add-cart?item_id=p9999").start(home);
        waitFor("stock check refused", () -> home.getString(R.string.failure_to_obtain_data).equals(AppTestSupport.toastText()));
        AmberRouteBuilder.open("ambermall://page/add-cart?items=s1002,p1002,normal,6").start(home);
        waitFor("add refused", () -> "You can buy at most 5 of Bolt Wireless Earbuds".equals(AppTestSupport.toastText()));
        assertEquals("", cartBadge(home));
    }
}
