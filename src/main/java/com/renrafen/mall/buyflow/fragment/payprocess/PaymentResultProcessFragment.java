/*
 * Shows a wait description: it inflates its layout and fills the text with id desc from an
 * ETWaitInfo passed in the arguments under "status". Unlike PaymentResultFragment, it binds no
 * fields and adds no views. Its other overrides only report lifecycle steps to the instrumentation
 * agent.
 */
package com.renrafen.mall.buyflow.fragment.payprocess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renrafen.mall.buyflow.bean.payprocess.ETWaitInfo;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PaymentResultProcessFragment extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PaymentResultProcessFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultProcessFragment", container);
        View view = inflater.inflate(R.layout.bf_payment_result_process_item, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(PaymentResultProcessFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultProcessFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null; a missing "status" entry leaves the layout's default
        // text.
        ETWaitInfo status = (ETWaitInfo) getArguments().getSerializable("status");
        if (status == null) {
            return;
        }

        // The desc view is looked up by id on each call instead of being bound, and it must be a
        // TextView for the cast; a null wait_info likewise keeps the default text.
        if (status.wait_info != null) {
            ((TextView)view.findViewById(R.id.desc)).setText(status.wait_info.desc);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end instrumentation calls bracket each superclass lifecycle call, and nothing
        // else happens in these overrides.
        NBSTraceEngine.startTracingInFragment(PaymentResultProcessFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(PaymentResultProcessFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(PaymentResultProcessFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PaymentResultProcessFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultProcessFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PaymentResultProcessFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultProcessFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(PaymentResultProcessFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultProcessFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PaymentResultProcessFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultProcessFragment");
    }
}
