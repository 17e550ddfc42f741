package com.renrafen.mall.buyflow;

import static com.renrafen.mall.buyflow.Shop.row;
import static com.renrafen.mall.buyflow.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.buyflow.activity.payprocess.CashierActivity;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.uiwidget.progress.AmberProgressBar;
import com.renrafen.mall.usercenter.activity.AddressListActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PayCenterTest {
    private Activity confirm;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Shop.PHONE, "pass1234");
    }

    private String total() {
        return text(confirm, R.id.tv_PayTotoalPrice);
    }

    private void waitTotal(String total) {
        AppTestSupport.waitFor("total " + total, () -> total().equals(total));
    }

    /** The order block (products and totals) of a seller. */
    private View bottomOf(String seller) {
        ViewGroup list = confirm.findViewById(R.id.order_listview);
        int title = list.indexOfChild(row(list, R.id.pco_orderId, seller));
        for (int i = title + 1; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.pco_useBtn) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no totals for " + seller);
    }

    @Test
    public void showsTheOrderAndPlacesIt() {
        confirm = Shop.confirmation();
        assertEquals("Asha Rao", text(confirm, R.id.user_name));
        assertEquals("\u20b92,998.00", text(bottomOf("Mall Official Store"), R.id.total_amount));
        assertEquals("\u20b9439.00", text(bottomOf("Urban Threads"), R.id.total_amount)); // with delivery
        assertEquals("\u20b93,437.00", total());

        confirm.findViewById(R.id.submit_layout).performClick();
        Shop.started(CashierActivity.class);
        List<String> orders = AppTestSupport.server().orderIds(Shop.PHONE);
        assertEquals(2, orders.size()); // one per seller
        assertEquals("unpaid", AppTestSupport.server().orderState(orders.get(0)));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void picksANewAddressFromTheAddressBook() {
        confirm = Shop.confirmation();
        confirm.findViewById(R.id.user_address_layout).performClick();
        Intent pick = Shop.started(AddressListActivity.class);
        AddressListActivity book = AppTestSupport.build(pick);
        AppTestSupport.waitFor("addresses", () -> ((ViewGroup) book.findViewById(R.id.list)).getChildCount() == 2);
        ((ViewGroup) book.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.add_layout).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100)); // the form shows, emptied
        View form = book.getSupportFragmentManager().findFragmentByTag("add").getView();
        ((EditText) form.findViewById(R.id.addr_name)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.addr_phone)).setText("9123456780");
        ((EditText) form.findViewById(R.id.addr_postage)).setText("400001");
        AppTestSupport.waitFor("city", () -> text(form, R.id.addr_city).equals("Mumbai"));
        ((EditText) form.findViewById(R.id.addr_detail)).setText("5 Marine Drive");
        form.findViewById(R.id.save_address).performClick();
        ViewGroup list = book.findViewById(R.id.list);
        AppTestSupport.waitFor("saved", () -> row(list, R.id.user_name, "Ravi Kumar") != null);

        row(list, R.id.user_name, "Ravi Kumar").performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100));
        book.findViewById(R.id.bottom_btn).performClick();
        assertTrue(book.isFinishing());
        shadowOf(confirm).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        AppTestSupport.waitFor("new address", () -> text(confirm, R.id.user_name).equals("Ravi Kumar"));
        assertEquals("5 Marine Drive, Mumbai, Maharashtra - 400001", text(confirm, R.id.user_address));
    }

    @Test
    public void changesQuantityPointsAndVoucher() {
        confirm = Shop.confirmation();
        ViewGroup list = confirm.findViewById(R.id.order_listview);
        row(list, R.id.pcogi_goodname, "Classic Cotton T-Shirt").findViewById(R.id.product_num_add).performClick();
        waitTotal("\u20b93,796.00"); // two shirts: free delivery

        confirm.findViewById(R.id.fanli_use).performClick();
        waitTotal("\u20b93,776.00"); // 200 points pay \u20b920
        confirm.findViewById(R.id.fanli_help).performClick(); // the points rules
        assertNotNull(AppTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "How points work"));
        ShadowDialog.getLatestDialog().dismiss();
        confirm.findViewById(R.id.fanli_use).performClick();
        waitTotal("\u20b93,796.00");

        bottomOf("Urban Threads").findViewById(R.id.pco_useBtn).performClick();
        DialogFragment vouchers = vouchers();
        AppTestSupport.waitFor("vouchers", () -> ((ListView) vouchers.getDialog().findViewById(R.id.listview)).getCount() > 0);
        TabLayout tabs = vouchers.getDialog().findViewById(R.id.tabLayout);
        assertEquals("Usable (1)", tabs.getTabAt(0).getText().toString());
        assertEquals("Unusable (1)", tabs.getTabAt(1).getText().toString());
        ListView usable = vouchers.getDialog().findViewById(R.id.listview);
        usable.getChildAt(1).findViewById(R.id.ticket_choose).performClick();
        waitTotal("\u20b93,746.00");
        assertEquals(confirm.getString(R.string.bf_add_success), AppTestSupport.toastText());

        bottomOf("Urban Threads").findViewById(R.id.pco_useBtn).performClick(); // the voucher again: no longer used
        DialogFragment again = vouchers();
        AppTestSupport.waitFor("vouchers", () -> ((ListView) again.getDialog().findViewById(R.id.listview)).getCount() > 0);
        ((ListView) again.getDialog().findViewById(R.id.listview)).getChildAt(1).findViewById(R.id.ticket_choose).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        again.dismiss();
        waitTotal("\u20b93,796.00");
    }

    @Test
    public void closingTheVoucherDialogLeavesThePageUsable() {
        confirm = Shop.confirmation();
        FragmentManager fragments = ((FragmentActivity) confirm).getSupportFragmentManager();
        bottomOf("Urban Threads").findViewById(R.id.pco_useBtn).performClick();
        fragments.executePendingTransactions();
        ((DialogFragment) fragments.getFragments().get(fragments.getFragments().size() - 1)).dismiss(); // before the list arrives
        AppTestSupport.waitFor("progress overlay gone", () -> progressOverlay().getVisibility() == View.GONE);

        bottomOf("Urban Threads").findViewById(R.id.pco_useBtn).performClick();
        DialogFragment vouchers = vouchers();
        AppTestSupport.waitFor("vouchers", () -> ((ListView) vouchers.getDialog().findViewById(R.id.listview)).getCount() > 0);
        vouchers.getDialog().findViewById(R.id.iv_close_ticket).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100));
        confirm.onBackPressed();
        assertTrue("Back did not leave the confirmation", confirm.isFinishing());
    }

    /** The progress overlay BaseActivity lays over the page (a spinner in a frame). */
    private View progressOverlay() {
        ViewGroup root = confirm.findViewById(android.R.id.content);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof AmberProgressBar) return v;
        }
        throw new AssertionError("no progress overlay");
    }

    @Test
    public void submittingWithoutAnAddressAsksForOne() {
        deleteTheOnlyAddress();
        confirm = Shop.confirmation();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.user_address_empty_layout).getVisibility());
        confirm.findViewById(R.id.submit_layout).performClick();
        AppTestSupport.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please add a delivery address", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        assertEquals("confirm", Shop.started(AddressListActivity.class).getStringExtra("from"));
        assertTrue(AppTestSupport.server().orderIds(Shop.PHONE).isEmpty());
    }

    private void deleteTheOnlyAddress() {
        PipeRegistry.obtain(TargetRouter.class).openPage(RuntimeEnvironment.getApplication(), TargetRouter.PageType.UC, null, null);
        AddressListActivity book = AppTestSupport.build(Shop.started(AddressListActivity.class));
        ViewGroup list = book.findViewById(R.id.list);
        AppTestSupport.waitFor("addresses", () -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        View delete = book.getSupportFragmentManager().findFragmentByTag("detail").getView().findViewById(R.id.save_address);
        AppTestSupport.waitFor("detail", () -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        AppTestSupport.waitFor("deleted", () -> list.getChildCount() == 1);
    }

    private DialogFragment vouchers() {
        AppTestSupport.idleFor(Duration.ofMillis(100));
        for (Fragment f : ((FragmentActivity) confirm).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no voucher dialog");
    }
}
