/*
 * Hosts the address screens as three fragments in one container, tagged "manager", "detail" and
 * "add". All three are added hidden in onCreate and switched by showFragment. A single
 * AddressConfig instance is shared state: showAddressDetail and addNewAddress set its address
 * field before switching, and getConfig hands out that same object. currentTag records the last
 * requested tag and drives the back key. finish reports the manager fragment's checked address to
 * the caller as the activity result.
 */
package com.renrafen.mall.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.renrafen.mall.route.TargetRouter;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.renrafen.mall.usercenter.fragment.address.AddrDetailFragment;
import com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment;
import com.renrafen.mall.usercenter.fragment.address.AddrNewItemFragment;
import com.lzh.compiler.parceler.Parceler;
import com.lzh.compiler.parceler.annotation.Arg;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class AddressListActivity extends BaseActivity {
    /**
     * Kept from onCreate so finish can ask it for the checked address; it stays null until
     * onCreate runs.
     */
    private AddrManagerFragment managerFragment;
    private String currentTag = "manager";
    private AddressConfig config = new AddressConfig();

    /**
     * 添加一个隐藏的fragment
     */
    private void addFragment(@NonNull String tag, @NonNull Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment, tag).hide(fragment);
        transaction.commitAllowingStateLoss();
        // Running pending transactions synchronously makes the fragment findable by tag at once,
        // which showFragment relies on when it is called later in the same onCreate.
        fragmentManager.executePendingTransactions();
    }

    public AddressConfig getConfig() {
        return config;
    }

    @Override
    public AddressListActivity getContext() {
        return this;
    }

    @Override
    public String getPageName() {
        return "address_manage";
    }

    /**
     * 新建地址
     */
    public void addNewAddress() {
        //清理adress数据
        config.address = null;
        // Clearing address first keeps a previously viewed address out of the shared config when
        // the add screen is shown.
        showFragment("add");
    }

    @Override
    public void finish() {
        // Every exit path goes through here, including the back key on the manager screen, so the
        // result is always set just before super.finish(). Example: a checked address with id "12"
        // returns RESULT_OK with extra address_id = "12"; with no checked address, the result is
        // RESULT_CANCELED.
        AddressResp.AddressSummary checkAddress = managerFragment.getCheckedAddress();
        if (checkAddress != null) {
            Intent intent = new Intent();
            intent.putExtra("address_id", checkAddress.address_id);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }


    /**
     * 展现某个fragment
     */
    public void showFragment(String tag) {
        // currentTag is updated before the lookup, so it changes even when no fragment has this
        // tag and nothing is shown.
        currentTag = tag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment target = getSupportFragmentManager().findFragmentByTag(currentTag);
        if (target != null) {
            if (target.isVisible()) {
                return;
            }
            // Every visible fragment is hidden, not just the one for the old tag, so only the
            // target ends up visible. Example: going from "manager" to "detail" hides manager and
            // shows detail in one commit.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    transaction = transaction.hide(fragment);
                }
            }
            transaction.show(target).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // The detail and add screens are inner steps of the page, so back returns to the manager
        // list instead of closing the activity.
        if (currentTag == "detail" || currentTag == "add") {
            //点击返回键到管理页面的时候，尝试关闭上一个页面的键盘，如果上一个页面有的话
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
            if (fragment != null && fragment instanceof AddrNewItemFragment) {
                ((AddrNewItemFragment) fragment).hideKeyboard();
            }
            showFragment("manager");
        } else {
            finish();
        }
    }

    /**
     * 显示某个地址的详情
     *
     * @param address
     */
    public void showAddressDetail(AddressResp.AddressSummary address) {
        //设置地址详情参数
        config.address = address;
        showFragment("detail");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AddressListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_container);
        ButterKnife.bind(this);
        // All three fragments must exist before showFragment runs, since showFragment does nothing
        // for a tag it cannot find.
        addFragment("add", new AddrNewItemFragment());
        addFragment("detail", new AddrDetailFragment());
        addFragment("manager", managerFragment = new AddrManagerFragment());
        Parceler.a(config, getIntent());
        // fromOutside is recomputed from whatever config.from holds after the Parceler.a call. It
        // is false only when from equals the UC page path, and any other value makes it true.
        config.fromOutside = !TextUtils.equals(config.from, TargetRouter.PageType.UC.getPath());
        showFragment(currentTag);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AddressListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AddressListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AddressListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AddressListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AddressListActivity.class.getName());
        super.onStop();
    }

    public static class AddressConfig implements Serializable {
        @Arg
        public String unique_id;
        @Arg
        public String default_id;
        /**
         * 打开地址管理页面的地方
         */
        @Arg
        public String from;
        /**
         * 地址详情页面参数
         */
        public AddressResp.AddressSummary address;
        /**
         * 是否是外部页面打开
         */
        public boolean fromOutside = true;
    }
}
