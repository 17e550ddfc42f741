package com.renrafen.mall.buyflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.activity.paycenter.PayCenterActivity;
import com.renrafen.mall.buyflow.activity.payprocess.CashierActivity;
import com.renrafen.mall.protocol.receiver.CartQuantityChangeReceiver;

import org.robolectric.RuntimeEnvironment;

/** The shopper's steps that the buy-flow tests share: filling the cart, the cart tab, checkout. */
final class Shop {
    static final String PHONE = "9876543210";

    private Shop() {
    }

    /** Follows a route from the application as a link would, and opens the screen it starts. */
    static <T extends Activity> T route(String url) {
        Application app = RuntimeEnvironment.getApplication();
        AmberRouteBuilder.open(url).start(app);
        return AppTestSupport.build(shadowOf(app).getNextStartedActivity()); // the latest started
    }

    /** Waits until the app starts this screen and returns its latest intent; the others started are dropped. */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(screen.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (found[0] == null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Adds "sku,item_id,type,count" through the app's add-cart route; waits for the new cart count. */
    static void addToCart(String items, int cartCount) {
        AmberRouteBuilder.open("ambermall://page/add-cart?items=" + items).start(RuntimeEnvironment.getApplication());
        AppTestSupport.waitFor("cart count " + cartCount, () -> CartQuantityChangeReceiver.getStoredQuantity() == cartCount);
    }

    /** The cart tab, loaded: earbuds x2 (Mall Official Store) and a T-shirt (Urban Threads). */
    static Activity cart() {
        addToCart("s1002,p1002,normal,2", 2);
        addToCart("s2001m,p2001,normal,1", 3);
        Activity home = route("ambermall://page/shopping-cart");
        AppTestSupport.waitFor("cart", () -> text(home, R.id.total_amount).equals("\u20b93,397.00"));
        return home;
    }

    /** The order confirmation reached from the cart's checkout, loaded. */
    static Activity confirmation() {
        Activity home = cart();
        home.findViewById(R.id.action_submit).performClick();
        Activity confirm = AppTestSupport.build(started(PayCenterActivity.class));
        AppTestSupport.waitFor("confirmation", () -> !text(confirm, R.id.tv_PayTotoalPrice).isEmpty());
        return confirm;
    }

    /** Places the cart's order from the confirmation; returns the cashier route it opens. */
    static Intent placeOrder() {
        Activity confirm = confirmation();
        confirm.findViewById(R.id.submit_layout).performClick();
        return started(CashierActivity.class);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    /** The row (a direct child of the list) holding a view with this id and text, or null. */
    static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return list.getChildAt(i);
        }
        return null;
    }
}
