/*
 * Shows one category's orders in a pull-to-refresh, load-more list and hands all loading to an
 * OrderListPresenter. Resume and pull-to-refresh call loadOrders(true), and scrolling to the end
 * calls loadOrders(false). The presenter answers through the OrderListView callbacks, which
 * replace, append, update or remove adapter rows and stop the refresh or load-more animation.
 * Every callback that touches views returns early when isViewActive() is false. The presenter gets
 * the fragment arguments, which factory.newInstance fills with the category, and the adapter is
 * built in onViewCreated with that presenter.
 */
package com.renrafen.mall.usercenter.fragment.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.mvp.PageHost;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.adapter.order.OrderListAdapter;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.renrafen.mall.usercenter.bean.order.OrderListBean;
import com.renrafen.mall.usercenter.order.OrderListPresenter;
import com.renrafen.mall.usercenter.view.order.OrderListView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

@NBSInstrumented
public final class OrderListFragment extends BaseFragment<OrderListPresenter> implements OrderListView,
        OnRefreshListener,
        OnLoadMoreListener {
    /**
     * Built in onViewCreated and given the presenter; each callback that uses it checks
     * isViewActive() first.
     */
    private OrderListAdapter listAdapter;
    private HashMap cachedViews;

    /**
     * The view fields are public so the generated binding class can assign them directly, and they
     * are set only after ButterKnife.bind in onViewCreated.
     */
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout mRefreshGroup;

    @BindView(R2.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R2.id.notice)
    public TextView mNoticeView;

    @Override
    public void showOrderList(boolean refresh, OrderListBean listData) {
        // Results can arrive at any time; when isViewActive() is false, no adapter or view is
        // touched.
        if (!isViewActive()) {
            return;
        }
        // A null result leaves the rows and notice untouched, but the animation below is still
        // stopped.
        if (listData != null) {
            // A refresh replaces every row with the first page, while a load-more keeps the
            // existing rows, e.g. 20 shown plus 20 returned gives 40.
            if (refresh) {
                listAdapter.setItems(listData.getOrder_list());
            } else {
                listAdapter.appendItems(listData.getOrder_list());
            }

            String notice = listData.getNotice();
            // A null or empty notice hides the banner; any other text is shown and parsed as HTML,
            // so tags in it are rendered rather than printed.
            if (notice == null || notice.length() == 0) {
                mNoticeView.setVisibility(View.GONE);
            } else {
                mNoticeView.setVisibility(View.VISIBLE);
                mNoticeView.setText(Html.fromHtml(listData.getNotice() == null ? "" : listData.getNotice()));
            }
        }
        // This runs whether or not data arrived, so the header or footer spinner always stops.
        if (refresh) {
            mRefreshGroup.finishRefresh();
        } else {
            mRefreshGroup.finishLoadMore();
        }
    }

    @Override
    public void setLoadingState(boolean isRefreshing) {
        if (!isViewActive()) {
            return;
        }
        // Ends the matching animation without changing the list or the notice.
        if (isRefreshing) {
            mRefreshGroup.finishRefresh();
        } else {
            mRefreshGroup.finishLoadMore();
        }
    }

    /**
     * Order detail is not shown on the list screen, so this callback does nothing here.
     */
    @Override
    public void showOrderDetail(OrderDetailBean orderDetail) {}

    /**
     * The loading overlay belongs to the hosting screen.
     */
    @Override
    public void onConfirm() {
        // The call is forwarded only when the hosting activity implements PageHost and is dropped
        // otherwise.
        if (getActivity() instanceof PageHost) {
            ((PageHost) getActivity()).onConfirm();
        }
    }

    @Override
    public void onDismiss2() {
        // Same forwarding rule as onConfirm.
        if (getActivity() instanceof PageHost) {
            ((PageHost) getActivity()).onDismiss2();
        }
    }

    @Override
    public void showReceiveResult(OrderDetailBean orderDetail) {
        if (!isViewActive()) {
            return;
        }
        // Receive and cancel results both go through updateOrder, so the row changes without a
        // reload of the list.
        listAdapter.updateOrder(orderDetail);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the inflation so its time is measured.
        NBSFragmentSession.fragmentOnCreateViewBegin(OrderListFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.order.OrderListFragment", container);
        View view = inflater.inflate(R.layout.uc_fragment_order_list, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(OrderListFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.order.OrderListFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(OrderListFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.order.OrderListFragment");
        super.onResume();
        // The first page is reloaded on every resume, including a return from another screen, so
        // order states changed elsewhere are picked up.
        presenter.loadOrders(true);
        NBSFragmentSession.fragmentSessionResumeEnd(OrderListFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.order.OrderListFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the lines below read the bound refresh layout and
        // recycler view.
        ButterKnife.bind(this, view);
        mRefreshGroup.setOnRefreshListener(this);
        mRefreshGroup.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row gets 10dp on the left, right and bottom, and only the first row also gets 10dp
        // on top, so neighbouring cards are 10dp apart instead of 20dp.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int position, @NonNull RecyclerView parent) {
                outRect.top = position == 0 ? DensityUtils.dp2px(10f) : 0;
                outRect.bottom = DensityUtils.dp2px(10f);
                outRect.left = DensityUtils.dp2px(10f);
                outRect.right = DensityUtils.dp2px(10f);
            }
        });
        listAdapter = new OrderListAdapter(presenter);
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public OrderListPresenter createPresenter() {
        // Passes the arguments built by factory.newInstance, which hold the category under the key
        // "category".
        return new OrderListPresenter(this, getArguments());
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // Pull-to-refresh asks for the first page; the result comes back through showOrderList
        // with refresh set to true.
        presenter.loadOrders(true);
    }

    @Override
    public void showCancelResult(OrderDetailBean orderDetail) {
        if (!isViewActive()) {
            return;
        }
        listAdapter.updateOrder(orderDetail);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page; the result comes back through showOrderList with refresh set to
        // false, which appends.
        presenter.loadOrders(false);
    }

    @Override
    public void showError(@NonNull String uniqueId) {
        if (!isViewActive()) {
            return;
        }
        // Removes the row whose id matches uniqueId from the adapter.
        listAdapter.removeOrder(uniqueId);
    }

    public void clearCachedViews() {
        // The map may never have been created, so a null map is skipped.
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the super call falls inside
        // the measured span.
        NBSTraceEngine.startTracingInFragment(OrderListFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(OrderListFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is gone so no cached view reference outlives it.
        clearCachedViews();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(OrderListFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(OrderListFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.order.OrderListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(OrderListFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.order.OrderListFragment");
    }

    /**
     * One shared factory, used in place of a constructor taking arguments.
     */
    public static final CategoryFactory factory = new CategoryFactory();

    public static final class CategoryFactory {
        private CategoryFactory() {}

        /**
         * The category is stored in the fragment arguments, so it survives the fragment being
         * recreated by the system.
         */
        public final OrderListFragment newInstance(@NonNull String category) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
