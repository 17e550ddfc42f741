package com.renrafen.mall.buyflow;

import static com.renrafen.mall.buyflow.Shop.row;
import static com.renrafen.mall.buyflow.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PayCenterTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    @Test
    public void probe() {
        AppTestSupport.logIn(Shop.PHONE, "pass1234");
        Activity confirm = Shop.confirmation();
        ViewGroup list = confirm.findViewById(R.id.order_listview);
        Probe.dump(confirm.getWindow().getDecorView(), "");
        row(list, R.id.pcogi_goodname, "Classic Cotton T-Shirt").findViewById(R.id.product_num_add).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        System.out.println("after +: " + text(confirm, R.id.tv_PayTotoalPrice));
        // voucher on Urban Threads
        View bottom = null;
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.pco_useBtn) != null) bottom = list.getChildAt(i);
        System.out.println("bottoms found " + bottom);
        bottom.findViewById(R.id.pco_useBtn).performClick();
        AppTestSupport.idleFor(Duration.ofSeconds(2));
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) confirm).getSupportFragmentManager().getFragments()) {
            System.out.println("fragment " + f);
            if (f instanceof DialogFragment) Probe.dump(((DialogFragment) f).getDialog().getWindow().getDecorView(), "");
        }
    }
}
