package com.renrafen.mall.buyflow;

import static com.renrafen.mall.buyflow.Shop.row;
import static com.renrafen.mall.buyflow.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.activity.paycenter.PayCenterActivity;
import com.renrafen.mall.login.activity.LoginActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CartTest {
    private Activity home;
    private ViewGroup list;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    private void openCart() {
        AppTestSupport.logIn(Shop.PHONE, "pass1234");
        home = Shop.cart();
        list = home.findViewById(R.id.goods_listview);
    }

    private View goods(String name) {
        return row(list, R.id.goods_name, name);
    }

    /** Taps a view and waits for the cart's total to read the given amount. */
    private void tap(View v, String total) {
        sleep(1100); // the cart takes one tap a second
        v.performClick();
        AppTestSupport.waitFor("total " + total, () -> text(home, R.id.total_amount).equals(total));
    }

    @Test
    public void showsTheCartAndSelectsItemsGroupsAndAll() {
        openCart();
        assertNotNull(row(list, R.id.group_name, "Mall Official Store"));
        assertNotNull(row(list, R.id.free_postage_tip, "Free delivery"));
        assertNotNull(row(list, R.id.free_postage_tip, "Add \u20b9100.00 more for free delivery"));
        assertEquals("Check out (3)", text(home, R.id.action_submit));
        // prices keep smooth edges after their style is set
        assertTrue(((TextView) goods("Bolt Wireless Earbuds").findViewById(R.id.unit_price)).getPaint().isAntiAlias());
        assertTrue(((TextView) goods("Bolt Wireless Earbuds").findViewById(R.id.unit_line_price)).getPaint().isAntiAlias());

        tap(goods("Bolt Wireless Earbuds").findViewById(R.id.choose_layout), "\u20b9399.00");
        assertEquals("Check out (1)", text(home, R.id.action_submit));
        tap(row(list, R.id.group_name, "Mall Official Store").findViewById(R.id.dispatch_layout), "\u20b93,397.00");
        tap(home.findViewById(R.id.info_layout), "\u20b90.00");
        assertEquals("Check out (0)", text(home, R.id.action_submit));
        // the selection is kept: a fresh cart tab shows it again
        Activity again = Shop.route("ambermall://page/shopping-cart");
        AppTestSupport.waitFor("reload", () -> text(again, R.id.total_amount).equals("\u20b90.00"));
    }

    @Test
    public void changesQuantitiesWithinTheItemLimit() {
        openCart();
        tap(goods("Classic Cotton T-Shirt").findViewById(R.id.product_num_add), "\u20b93,796.00");
        tap(goods("Bolt Wireless Earbuds").findViewById(R.id.product_num_lower), "\u20b92,297.00");
        goods("Bolt Wireless Earbuds").findViewById(R.id.product_edit_num).performClick();
        ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(5, picker.getCount()); // 1 .. the item limit
        sleep(1100);
        shadowOf(picker).performItemClick(4);
        AppTestSupport.waitFor("picked", () -> text(home, R.id.total_amount).equals("\u20b98,293.00"));
        sleep(1100);
        goods("Bolt Wireless Earbuds").findViewById(R.id.product_num_add).performClick();
        assertEquals("You can buy at most 5", AppTestSupport.toastText());
        assertEquals("5", text(goods("Bolt Wireless Earbuds"), R.id.product_edit_num));
    }

    @Test
    public void deletesAndMovesItemsToFavourites() {
        openCart();
        home.findViewById(R.id.edit).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100)); // the list redraws for editing
        home.findViewById(R.id.action_delete).performClick();
        assertEquals(home.getString(R.string.bf_shopcar_need_selected_delete_goods), AppTestSupport.toastText());
        goods("Bolt Wireless Earbuds").findViewById(R.id.choose_layout).performClick();
        sleep(2100); // the bar's buttons take one tap in two seconds
        home.findViewById(R.id.action_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.commit).performClick();
        AppTestSupport.waitFor("deleted", () -> goods("Bolt Wireless Earbuds") == null);

        home.findViewById(R.id.edit).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100));
        goods("Classic Cotton T-Shirt").findViewById(R.id.goods_fav).performClick();
        AppTestSupport.waitFor("empty cart", () -> row(list, R.id.empty_text, "Your cart is empty") != null);
        assertEquals(java.util.Collections.singletonList("p2001"), AppTestSupport.server().favourites(Shop.PHONE));
    }

    @Test
    public void itemsThatRanOutMoveToTheUnavailableGroup() {
        AppTestSupport.logIn(Shop.PHONE, "pass1234");
        Shop.addToCart("s2001l,p2001,normal,2", 2); // the last two
        AmberRouteBuilder.open("ambermall://page/paycenter/directpay?items=s2001l,p2001,1") // buy one now
                .start(RuntimeEnvironment.getApplication());
        Activity buyNow = AppTestSupport.build(Shop.started(PayCenterActivity.class));
        AppTestSupport.waitFor("confirmation", () -> !text(buyNow, R.id.tv_PayTotoalPrice).isEmpty());
        buyNow.findViewById(R.id.submit_layout).performClick();
        AppTestSupport.waitFor("order", () -> AppTestSupport.server().stock("s2001l") == 1);

        home = Shop.route("ambermall://page/shopping-cart");
        list = home.findViewById(R.id.goods_listview);
        AppTestSupport.waitFor("cart", () -> row(list, R.id.group_name, "Unavailable items") != null);
        assertEquals("\u20b90.00", text(home, R.id.total_amount));
        row(list, R.id.group_name, "Unavailable items").findViewById(R.id.clear_expired_goods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        AppTestSupport.waitFor("cleared", () -> row(list, R.id.empty_text, "Your cart is empty") != null);
    }

    @Test
    public void checkoutNeedsASelectionAndALogin() {
        Activity guest = Shop.cart();
        guest.findViewById(R.id.action_submit).performClick();
        assertEquals(false, Shop.started(LoginActivity.class).getBooleanExtra("showGuideDialog", true));

        AppTestSupport.logIn(Shop.PHONE, "pass1234"); // the guest's cart becomes the user's
        home = Shop.route("ambermall://page/shopping-cart");
        AppTestSupport.waitFor("cart", () -> text(home, R.id.total_amount).equals("\u20b93,397.00"));
        tap(home.findViewById(R.id.info_layout), "\u20b90.00");
        home.findViewById(R.id.action_submit).performClick();
        assertEquals(home.getString(R.string.bf_shopcar_no_selected_text), AppTestSupport.toastText());
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(home.findViewById(R.id.info_layout), "\u20b93,397.00");
        sleep(2100);
        home.findViewById(R.id.action_submit).performClick();
        assertNotNull(Shop.started(PayCenterActivity.class).getStringExtra("confirm_id"));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
