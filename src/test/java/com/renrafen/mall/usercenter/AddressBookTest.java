package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.usercenter.api.UserApiEndpoint;
import com.renrafen.mall.usercenter.activity.AddressListActivity;
import com.renrafen.mall.usercenter.bean.address.AddressResp;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    private AddressListActivity book;
    private ViewGroup list;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn("9876543210", "pass1234");
    }

    /** The address book as the settings screen opens it. */
    private void openBook() {
        PipeRegistry.obtain(TargetRouter.class).openPage(RuntimeEnvironment.getApplication(), TargetRouter.PageType.UC, null, null);
        show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void show(android.content.Intent intent) {
        book = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        list = book.findViewById(R.id.list);
        AppTestSupport.waitFor("addresses", () -> list.getChildCount() == 2);
    }

    private View field(String screen, int id) {
        return book.getSupportFragmentManager().findFragmentByTag(screen).getView().findViewById(id);
    }

    private void type(String screen, int id, String text) {
        ((EditText) field(screen, id)).setText(text);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a form's button; ButterKnife takes one tap a frame. */
    private void tap(View v) {
        v.performClick();
        AppTestSupport.idleFor(Duration.ofMillis(100));
    }

    @Test
    public void addsEditsAndDeletesAddresses() {
        openBook();
        assertEquals("Bengaluru, Karnataka - 560001 12 MG Road", text(list.getChildAt(1), R.id.user_address));
        tap(list.getChildAt(0).findViewById(R.id.add_layout));
        type("add", R.id.addr_name, "Ravi Kumar");
        type("add", R.id.addr_phone, "9123456780");
        type("add", R.id.addr_postage, "400001");
        AppTestSupport.waitFor("state from PIN", () -> ((EditText) field("add", R.id.addr_state)).getText().toString().equals("Maharashtra"));
        type("add", R.id.addr_detail, "5 Marine Drive");
        tap(field("add", R.id.save_address));
        AppTestSupport.waitFor("added", () -> list.getChildCount() == 3);
        assertEquals("Mumbai, Maharashtra - 400001 5 Marine Drive", text(list.getChildAt(2), R.id.user_address));

        tap(list.getChildAt(2)); // the detail, to edit
        AppTestSupport.waitFor("detail", () -> ((EditText) field("detail", R.id.addr_name)).getText().toString().equals("Ravi Kumar"));
        type("detail", R.id.addr_name, "Ravi K");
        field("detail", R.id.item_switch).performClick(); // make it the default
        tap(book.findViewById(R.id.right));
        AppTestSupport.waitFor("edited", () -> text(list.getChildAt(1), R.id.user_name).equals("Ravi K")); // the default comes first

        tap(list.getChildAt(2));
        View delete = field("detail", R.id.save_address);
        AppTestSupport.waitFor("detail", () -> delete.getVisibility() == View.VISIBLE);
        tap(delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        AppTestSupport.waitFor("deleted", () -> list.getChildCount() == 2);
        assertEquals("Ravi K", text(list.getChildAt(1), R.id.user_name));
    }

    @Test
    public void deletingAnAddressWhoseDetailFailedToLoadDoesNotDeleteTheOneOpenedBefore() {
        openBook();
        Uc.post(UserApiEndpoint.TYPE_ADDRESS_EDIT.getPath(), Object.class,
                "info", "{\"receiver_name\":\"Ravi Kumar\",\"hp\":\"9123456780\",\"pin_code\":\"400001\",\"address\":\"5 Marine Drive\"}");
        tap(list.getChildAt(1)); // Asha Rao's detail loads
        AppTestSupport.waitFor("detail", () -> field("detail", R.id.save_address).getVisibility() == View.VISIBLE);
        book.onBackPressed();
        AppTestSupport.waitFor("reloaded", () -> list.getChildCount() == 3);
        AppTestSupport.setOnline(false);
        tap(list.getChildAt(2)); // Ravi Kumar's detail can't load
        AppTestSupport.waitFor("load failed", () -> AppTestSupport.toastText() != null);
        AppTestSupport.setOnline(true);
        tap(field("detail", R.id.save_address));
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        AppTestSupport.idleFor(Duration.ofMillis(500));
        AddressResp left = Uc.post(UserApiEndpoint.TYPE_ADDRESS_LIST.getPath(), AddressResp.class);
        assertEquals("Asha Rao", left.address_list.get(0).receiver_name);
        assertEquals(2, left.address_list.size());
    }

    @Test
    public void theNextNewAddressStartsAsNotTheDefault() {
        openBook();
        tap(list.getChildAt(0).findViewById(R.id.add_layout));
        type("add", R.id.addr_name, "Ravi Kumar");
        type("add", R.id.addr_phone, "9123456780");
        type("add", R.id.addr_postage, "400001");
        AppTestSupport.waitFor("state from PIN", () -> ((EditText) field("add", R.id.addr_state)).length() > 0);
        type("add", R.id.addr_detail, "5 Marine Drive");
        field("add", R.id.item_switch).performClick(); // the default
        tap(field("add", R.id.save_address));
        AppTestSupport.waitFor("added", () -> list.getChildCount() == 3);
        tap(list.getChildAt(0).findViewById(R.id.add_layout));
        assertFalse(((Checkable) field("add", R.id.item_switch)).isChecked());
    }

    @Test
    public void checksFieldsInOrderAndFillsStateFromThePin() {
        openBook();
        tap(list.getChildAt(0).findViewById(R.id.add_layout));
        tap(field("add", R.id.save_address));
        assertEquals(book.getString(R.string.uc_address_name_null), AppTestSupport.toastText());
        type("add", R.id.addr_name, "Ravi Kumar");
        tap(field("add", R.id.save_address));
        assertEquals(book.getString(R.string.uc_address_phone_null), AppTestSupport.toastText());
        type("add", R.id.addr_phone, "9123456780");
        type("add", R.id.addr_postage, "400001");
        AppTestSupport.waitFor("state from PIN", () -> ((EditText) field("add", R.id.addr_state)).length() > 0);
        type("add", R.id.addr_postage, "999999"); // a PIN the store doesn't deliver to clears them
        AppTestSupport.waitFor("cleared", () -> ((EditText) field("add", R.id.addr_state)).length() == 0);
        tap(field("add", R.id.save_address));
        assertEquals(book.getString(R.string.uc_address_province_null), AppTestSupport.toastText());
        type("add", R.id.addr_state, "Nowhere");
        type("add", R.id.addr_city, "Nowhere");
        type("add", R.id.addr_detail, "1 Main Road");
        tap(field("add", R.id.save_address));
        AppTestSupport.waitFor("refused", () -> "We don't deliver to this PIN code yet".equals(AppTestSupport.toastText()));
    }

    @Test
    public void aPickerNeedsAChosenAddress() {
        AmberRouteBuilder.open("ambermall://page/address_list?from=confirm").start(RuntimeEnvironment.getApplication());
        show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(book.findViewById(R.id.bottom_btn));
        assertEquals(book.getString(R.string.uc_no_addr_choose), AppTestSupport.toastText());
        assertNull(shadowOf(book).getResultIntent());
        tap(list.getChildAt(1)); // checks it
        tap(book.findViewById(R.id.bottom_btn));
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        assertFalse(shadowOf(book).getResultIntent().getStringExtra("address_id").isEmpty());
    }
}
