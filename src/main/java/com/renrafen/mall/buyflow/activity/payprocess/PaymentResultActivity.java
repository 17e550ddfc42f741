/*
 * Shows the outcome of a payment in one of three fragments. onCreate creates the presenter and
 * calls onRetry, which sends the intent extras, minus the router raw-URI key, to queryWaitInfo.
 * The presenter answers through onPaymentSuccess, onPaymentFail, onPaymentWait or onPaymentError.
 * Each result callback creates its fragment on first use, stores the result under "status" and
 * passes the fragment to showFragment. showFragment adds it if needed and hides the other added
 * fragments. The presenter has to exist before onRetry runs, and the order in onCreate ensures
 * this.
 */
package com.renrafen.mall.buyflow.activity.payprocess;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.buyflow.bean.payprocess.ETPayStatus;
import com.renrafen.mall.buyflow.bean.payprocess.ETWaitInfo;
import com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultFragment;
import com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultProcessFragment;
import com.renrafen.mall.buyflow.presenter.payprocess.PaymentResultPresenter;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.HashMap;
import java.util.Set;

/**
 * 封装结果展示Activity
 */
@NBSInstrumented
public class PaymentResultActivity extends BaseActivity implements PaymentResultPresenter.PaymentResultCallback {

    /**
     * Created in onCreate just before the first onRetry, which calls it without a null check.
     */
    private PaymentResultPresenter presenter2;

    /**
     * The three result fragments are each created on first use and reused for later results.
     */
    private PaymentResultProcessFragment processFragment;

    private PaymentResultFragment successFragment;

    private PaymentResultFragment failFragment;

    /**
     * 加载对应的Fragment
     */
    private void showFragment(Fragment fragment) {
        showContent(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // A fragment is added once; later calls only change visibility. An exception from add is
        // printed, and the show and hide pass still runs.
        if (!fragment.isAdded()) {
            try {
                ft.add(R.id.fragment_main_layout, fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A fragment added in this same transaction does not yet report isAdded, so it is skipped
        // here and becomes visible through the add itself.
        Fragment[] children = new Fragment[]{successFragment, failFragment, processFragment};
        for (Fragment child : children) {
            if (child == null || !child.isAdded()) {
                continue;
            }

            if (child != fragment) {
                ft.hide(child);
            } else {
                ft.show(child);
            }
        }

        // Allowing state loss lets a result that arrives after state is saved still switch
        // fragments. The change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // With no extras nothing is queried, and the content keeps the state set before the call.
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return;
        }

        Set<String> keys = args.keySet();
        HashMap<String, String> data = new HashMap<>();
        for (String key : keys) {
            if ("_ROUTER_RAW_URI_KEY_".equals(key)) {
                continue;
            }

            // Values become text through String.valueOf, so a null value is sent as "null".
            data.put(key, String.valueOf(args.get(key)));
        }

        onDismiss2();
        presenter2.queryWaitInfo(data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PaymentResultActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf_payment_result_activity);
        setTitle(R.string.bf_payment_result);
        showContent(false);

        // Must come before onRetry, which calls presenter2.queryWaitInfo.
        presenter2 = new PaymentResultPresenter(this, this);
        onRetry();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPaymentError(String message) {
        ToastUtils.showShort(message);
        // Hides the content, including any result fragment shown earlier.
        showContent(false);
    }

    @Override
    public void onPaymentFail(ETPayStatus payStatus) {
        // 支付失败
        setTitle(R.string.failure_to_pay);
        if (failFragment == null) {
            failFragment = new PaymentResultFragment();
        }

        // A new Bundle replaces the previous arguments on every call.
        Bundle args = new Bundle();
        args.putSerializable("status", payStatus);
        failFragment.setArguments(args);
        showFragment(failFragment);
    }

    @Override
    public void onPaymentSuccess(ETPayStatus payStatus) {
        // 支付成功
        setTitle(R.string.successful_payment);
        if (successFragment == null) {
            successFragment = new PaymentResultFragment();
        }

        Bundle args = new Bundle();
        args.putSerializable("status", payStatus);
        successFragment.setArguments(args);
        showFragment(successFragment);
    }

    @Override
    public void onPaymentWait(ETWaitInfo waitInfo) {
        // 等待付款确认
        if (processFragment == null) {
            processFragment = new PaymentResultProcessFragment();
        }

        // Unlike the success and fail paths, an existing bundle is reused and only "status" is
        // overwritten. No title is set, so the last title stays.
        Bundle args = processFragment.getArguments();
        if (args == null) {
            args = new Bundle();
            processFragment.setArguments(args);
        }
        // Changing the bundle in place is enough for a later getArguments to see the new value,
        // with no second setArguments call.
        args.putSerializable("status", waitInfo);
        showFragment(processFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PaymentResultActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PaymentResultActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PaymentResultActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PaymentResultActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PaymentResultActivity.class.getName());
        super.onStop();
    }
}
