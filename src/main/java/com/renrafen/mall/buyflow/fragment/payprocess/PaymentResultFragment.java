/*
 * Shows the outcome of a payment from an ETPayStatus passed in the arguments under "status".
 * onViewCreated binds the icon and tip views, sets the description text, and loads the status
 * image behind a success or failure placeholder. It then appends one tinted button to the root
 * view for each entry in the status buttons list. Each button opens its link through the router
 * and finishes the host activity. A missing status or missing status info stops the setup early
 * and leaves the layout's default content.
 */
package com.renrafen.mall.buyflow.fragment.payprocess;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.bean.payprocess.ETPayStatus;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickTextView;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PaymentResultFragment extends BaseFragment {

    @BindView(R2.id.icon)
    ImageView mIcon;

    @BindView(R2.id.tips)
    TextView mTip;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PaymentResultFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultFragment", container);
        View view = inflater.inflate(R.layout.bf_payment_result_success, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(PaymentResultFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // getArguments must be non-null here; if there is no "status" entry, the method returns
        // before anything is set.
        ETPayStatus status = (ETPayStatus) getArguments().getSerializable("status");
        if (status == null) {
            return;
        }

        // Without status info the tip is cleared, and no icon load or buttons follow.
        if (status.status_info == null) {
            mTip.setText(null);
            return;
        }

        mTip.setText(status.status_info.status_desc);

        // The placeholder defaults to the success image and only the status "failed" switches it,
        // so any other value, including null, shows success while the remote image loads.
        int id = R.drawable.pay_success;
        if ("failed".equals(status.status)) {
            id = R.drawable.pay_fail;
        }

        // The remote image is requested at a 400 dp square, converted to pixels.
        Glide.with(getContext())
                .load(status.status_info.status_img)
                .placeholder(id)
                .override(DensityUtils.dp2px(400.0F), DensityUtils.dp2px(400.0F))
                .into(mIcon);

        if (status.status_info.buttons == null) {
            return;
        }

        // Buttons are appended in list order after the root view's existing children; the cast
        // below requires that root to be a ViewGroup.
        for(final ETPayStatus.StatusInfo.StatusButton button : status.status_info.buttons) {
            UnableQuickClickTextView textView = new UnableQuickClickTextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(button.title);

            // Fallback tint used when bg_color is null or not a valid color string: parseColor
            // throws in both cases and the catch keeps this value.
            int color = Color.parseColor("#FDDB09");

            try {
                color = Color.parseColor(button.bg_color);
            } catch (Exception e) {
            }

            Drawable drawable = getResources().getDrawable(R.drawable.yellow_btn_bg);

            // SRC_ATOP keeps the drawable's shape and replaces its pixels with the parsed color.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            textView.setBackground(drawable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The route starts before the activity finishes, so the result screen closes
                    // as the linked screen opens.
                    AmberRouteBuilder.open(button.link).start(getContext());
                    getActivity().finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Each button is 300 by 49 dp with a 15 dp gap below it, and all sizes are converted
            // to pixels for the current density.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(300.0F), DensityUtils.dp2px(49.0F));
            layoutParams.bottomMargin = DensityUtils.dp2px(15.0F);

            ((ViewGroup)getView()).addView(textView, layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides only wrap the superclass calls with instrumentation begin and
        // end calls.
        NBSTraceEngine.startTracingInFragment(PaymentResultFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(PaymentResultFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(PaymentResultFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PaymentResultFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PaymentResultFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(PaymentResultFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PaymentResultFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.payprocess.PaymentResultFragment");
    }
}
