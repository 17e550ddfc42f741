package com.renrafen.mall.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.protocol.pipe.core.PipeRegistry;
import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.usercenter.activity.AddressListActivity;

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
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    static View frag(AddressListActivity a, String tag, int id) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    @Test
    public void probe() {
        AppTestSupport.logIn("9876543210", "pass1234");
        android.app.Application app = RuntimeEnvironment.getApplication();
        PipeRegistry.obtain(TargetRouter.class).openPage(app, TargetRouter.PageType.UC, null, null);
        Intent i = shadowOf(app).getNextStartedActivity();
        System.out.println("started " + i + " " + i.getExtras());
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class, i).setup().get();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        com.renrafen.mall.buyflow.Probe.dump(a.getWindow().getDecorView(), "");
        RecyclerView list = a.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.add_layout).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(1));
        frag(a, "add", R.id.save_address).performClick();
        System.out.println("empty toast: " + AppTestSupport.toastText());
        AppTestSupport.idleFor(Duration.ofMillis(300));
        ((EditText) frag(a, "add", R.id.addr_name)).setText("Ravi Kumar");
        ((EditText) frag(a, "add", R.id.addr_phone)).setText("9123456780");
        ((EditText) frag(a, "add", R.id.addr_postage)).setText("400001");
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("state: " + ((EditText) frag(a, "add", R.id.addr_state)).getText() + " city " + ((EditText) frag(a, "add", R.id.addr_city)).getText());
        frag(a, "add", R.id.save_address).performClick();
        System.out.println("detail toast: " + AppTestSupport.toastText());
        AppTestSupport.idleFor(Duration.ofMillis(300));
        ((EditText) frag(a, "add", R.id.addr_detail)).setText("5 Marine Drive");
        frag(a, "add", R.id.save_address).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("save toast: " + AppTestSupport.toastText());
        com.renrafen.mall.buyflow.Probe.dump(a.getWindow().getDecorView(), "");
        // UC: tapping a row opens its detail
        list.getChildAt(2).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        com.renrafen.mall.buyflow.Probe.dump(a.getWindow().getDecorView(), "");
        ((EditText) frag(a, "detail", R.id.addr_name)).setText("Ravi K");
        frag(a, "detail", R.id.item_switch).performClick();
        a.findViewById(R.id.right).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("edit toast: " + AppTestSupport.toastText());
        com.renrafen.mall.buyflow.Probe.dump(a.getWindow().getDecorView(), "");
        list.getChildAt(1).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        frag(a, "detail", R.id.save_address).performClick();
        System.out.println("dialog " + ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        com.renrafen.mall.buyflow.Probe.dump(a.getWindow().getDecorView(), "");
    }
}
