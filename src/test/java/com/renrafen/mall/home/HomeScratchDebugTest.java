package com.renrafen.mall.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.home.activity.ProductDetailActivity;
import com.renrafen.mall.protocol.receiver.CartQuantityChangeReceiver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScratchDebugTest {
    @Test
    public void debug() {
        AppTestSupport.pointAppAtStubServer();
        Robolectric.buildActivity(com.renrafen.mall.home.activity.StartActivity.class).setup().get();
        AppTestSupport.idleFor(Duration.ofSeconds(4));
        Intent i = new Intent().putExtra("item_id", "p1001");
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("name=" + ((TextView) a.findViewById(R.id.goods_name)).getText() + " price=" + ((TextView) a.findViewById(R.id.tv_price)).getText());
        dump(a.getWindow().getDecorView(), "");
        ViewGroup buttons = a.findViewById(R.id.button_layout);
        View add = buttons.getChildAt(0);
        System.out.println("button0 tag=" + add.getTag() + " text=" + ((TextView) add.findViewById(R.id.main_title)).getText());
        add.performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog=" + d + " showing=" + (d != null && d.isShowing()));
        if (d != null) dump(d.getWindow().getDecorView(), "");
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast());
        ViewGroup group = d.findViewById(R.id.ll_sku_group);
        // Color Black, Storage 64GB
        ViewGroup g0 = (ViewGroup) ((ViewGroup) group.getChildAt(0)).getChildAt(1);
        ViewGroup g1 = (ViewGroup) ((ViewGroup) group.getChildAt(1)).getChildAt(1);
        g0.getChildAt(0).performClick();
        g1.getChildAt(0).performClick();
        System.out.println("hint=" + ((TextView) d.findViewById(R.id.sku_hint)).getText() + " price=" + ((TextView) d.findViewById(R.id.sku_price)).getText());
        ViewGroup actions = d.findViewById(R.id.action_layout);
        actions.getChildAt(0).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("after add: dialog showing=" + d.isShowing() + " toast=" + ShadowToast.getTextOfLatestToast()
                + " stored qty=" + CartQuantityChangeReceiver.getStoredQuantity()
                + " badge=" + ((TextView) a.findViewById(R.id.shopcar_number_tv)).getText()
                + " skuRow=" );
        // single-sku add through StockChecker
        java.util.Map<String, String> ex = new java.util.HashMap<>();
        ex.put("item_id", "p1002");
        com.renrafen.mall.addcart.presenter.AddCart.Companion.init(a).withExtras(ex).withAction("add_cart").execute();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("after single add qty=" + CartQuantityChangeReceiver.getStoredQuantity() + " toast=" + ShadowToast.getTextOfLatestToast());
        // multi-sku through StockChecker opens the dialog
        ex = new java.util.HashMap<>();
        ex.put("item_id", "p1003");
        com.renrafen.mall.addcart.presenter.AddCart.Companion.init(a).withExtras(ex).withAction("add_cart").execute();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("multi dialog=" + (ShadowDialog.getLatestDialog() != d) + " showing=" + ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // banner tap opens the gallery
        ViewGroup pager = a.findViewById(R.id.pic_list);
        pager.getChildAt(0).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        Intent g = shadowOf(a).getNextStartedActivity();
        System.out.println("gallery intent=" + g);
        if (g != null) {
            android.app.Activity ga = Robolectric.buildActivity(com.renrafen.mall.home.activity.PopLargeGalleryActivity.class, g).setup().get();
            dump(ga.getWindow().getDecorView(), "");
        }
        ProductDetailActivity nf = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("item_id", "nope")).setup().get();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("not found: empty vis=" + nf.findViewById(R.id.empty_layout).getVisibility() + " text=" + ((TextView) nf.findViewById(R.id.tv_error_msg)).getText());
        dump(a.findViewById(R.id.goods_rules_view), "");
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(ind + v.getClass().getSimpleName() + t + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup && ind.length() < 40) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }
}
