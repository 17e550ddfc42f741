/*
 * Shows one order's status, its description lines and its tracking feed. onCreate inflates the
 * layout, binds the annotated fields, then asks the presenter to load the order named by the
 * "unique_id" intent extra. showDetail and showTrack are the OrderTrackView callbacks that fill
 * the screen. showDetail rebuilds the description rows and status text, and showTrack installs a
 * list adapter over the feed. The lifecycle and key overrides wrap the base behaviour in calls to
 * the imported trace agent and change nothing else.
 */
package com.renrafen.mall.usercenter.activity.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.order.OrderTrackPresenter;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.renrafen.mall.usercenter.bean.order.OrderTrackBean;
import com.renrafen.mall.usercenter.view.order.OrderTrackItemHolder;
import com.renrafen.mall.usercenter.view.order.OrderTrackView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public final class OrderTrackActivity extends BaseActivity<OrderTrackPresenter> implements OrderTrackView {

    /**
     * Set by OrderTrackActivity_ViewBinding, which assigns these fields directly, so they cannot
     * be private.
     */
    @BindView(R2.id.order_status)
    public TextView mOrderStatus;

    @BindView(R2.id.order_desc_layout)
    public LinearLayout mOrderDescLayout;

    @BindView(R2.id.recyclerView)
    public RecyclerView mRecycleView;

    @BindView(R2.id.divider)
    public View mDividerView;


    /**
     * A null bean leaves the divider hidden and the list unchanged. Otherwise a fresh adapter is
     * installed on each call. It reads getFeed_list at each call rather than keeping a copy.
     */
    @Override
    public void showTrack(final OrderTrackBean orderTrackBean) {
        if (orderTrackBean == null) {
            return;
        }
        mDividerView.setVisibility(View.VISIBLE);
        // A new layout manager is set on every call along with the new adapter.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(new RecyclerView.Adapter<OrderTrackItemHolder>() {
            @Override
            public OrderTrackItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // parent and viewType are ignored: every row uses the same holder type, built from
                // this activity.
                return new OrderTrackItemHolder(OrderTrackActivity.this);
            }

            @Override
            public void onBindViewHolder(OrderTrackItemHolder holder, int position) {
                List<OrderTrackBean.OrderTrackItem> items = orderTrackBean.getFeed_list();
                holder.bind(position, items.get(position));
            }

            @Override
            public int getItemCount() {
                List<OrderTrackBean.OrderTrackItem> items = orderTrackBean.getFeed_list();
                // A null feed list counts as zero rows, so onBindViewHolder is never reached with
                // a null list.
                return items != null ? items.size() : 0;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns is called after the load
        // request, so the traced span covers inflation, binding and starting the load.
        NBSTraceEngine.startTracing(OrderTrackActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_order_track);
        setTitle(R.string.uc_str_order_track_title);
        // Must follow setContentView, because the required views are looked up in the inflated
        // content. Binding earlier would throw.
        ButterKnife.bind(this);
        // The extra is null if the caller did not supply it; the value is passed to the presenter
        // unchecked.
        String uniqueId = getIntent().getStringExtra("unique_id");
        presenter.loadOrderDetail(uniqueId);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * Supplies the presenter with this activity as its view, so results come back through
     * showDetail and showTrack.
     */
    @Override
    public OrderTrackPresenter createPresenter() {
        return new OrderTrackPresenter(this);
    }

    @Override
    public String getPageName() {
        return "package_tracking";
    }

    /**
     * Safe to call repeatedly: the description layout is emptied first, so rows from an earlier
     * call never pile up. A null bean or null list just leaves it empty.
     */
    @Override
    public void showDetail(OrderDetailBean orderDetailBean) {
        // One span pair per call: the title is drawn in the lighter gray and the rest of the line
        // in the darker one.
        final ForegroundColorSpan GRAY = new ForegroundColorSpan(Color.parseColor("#999999"));
        final ForegroundColorSpan BLACK = new ForegroundColorSpan(Color.parseColor("#444444"));
        mOrderDescLayout.removeAllViews();
        if (orderDetailBean != null) {
            if (orderDetailBean.getOrder_desc() != null) {
                for (OrderDetailBean.OrderDesc desc : orderDetailBean.getOrder_desc()) {
                    // Entries with a null or empty title get no row at all, whatever their
                    // content.
                    if (!TextUtils.isEmpty(desc.getTitle())) {
                        TextView textView = new TextView(this);
                        textView.setTextSize(12);
                        // Example: title "Carrier" and content "X" give "Carrier  X". The gray
                        // span covers 0 to 7 and the dark span covers 7 to 10, so the two
                        // separator spaces take the content colour.
                        SpannableString content = new SpannableString(desc.getTitle() + "  " + desc.getContent());
                        content.setSpan(GRAY, 0, desc.getTitle().length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        content.setSpan(BLACK, desc.getTitle().length(), content.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(content);
                        // Only a 5dp bottom padding, converted to pixels, separates the stacked
                        // rows.
                        textView.setPadding(0, 0, 0, DensityUtils.dp2px(5.0F));
                        mOrderDescLayout.addView(textView);
                    }
                }
            }
        }
        String orderStatus;
        // Falls back to an empty string when the bean or its status is null, so the view is
        // cleared rather than keeping old text.
        if (orderDetailBean == null || (orderStatus = orderDetailBean.getOrder_status()) == null) {
            orderStatus = "";
        }
        // The status is parsed as HTML, so any tags in it render as formatting rather than showing
        // as literal text.
        mOrderStatus.setText(Html.fromHtml(orderStatus));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to the agent before normal handling; the result of super is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, OrderTrackActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(OrderTrackActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OrderTrackActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor hears of the start before super.onStart, and onStop reports the stop
        // the same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(OrderTrackActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(OrderTrackActivity.class.getName());
        super.onStop();
    }
}
