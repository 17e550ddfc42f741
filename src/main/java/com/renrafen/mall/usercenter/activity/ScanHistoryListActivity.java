/*
 * Shows the browsing history as a paged two-column grid, with full-width rows for items of view
 * type 1 and an empty-state text when nothing is left. onCreate sets up the grid and the load-more
 * footer and asks ScanHistoryPresenter for the first page; the footer requests later pages. The
 * presenter reports back through the ScanHistoryView methods: showScanHistory adds a page and
 * settles the footer, updateItemState drops one product, and showMessage passes a string on to
 * deleteHistory. The adapter is created on the first page with rows, so the methods that use it
 * expect that page to have arrived.
 */
package com.renrafen.mall.usercenter.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.adapter.scanhistory.ScanHistoryListAdapter;
import com.renrafen.mall.usercenter.bean.ScanHistoryBean;
import com.renrafen.mall.usercenter.presenter.ScanHistoryPresenter;
import com.renrafen.mall.usercenter.view.ScanHistoryView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

@NBSInstrumented
public class ScanHistoryListActivity extends BaseActivity<ScanHistoryPresenter> implements ScanHistoryView {

    @BindView(R2.id.data_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.empty_layout)
    TextView mEmptyView;
    @BindView(R2.id.loading_layout)
    SmartRefreshLayout mLoadingLayout;

    /**
     * Switches to the empty state: the text is shown and raised above its siblings, and the list
     * is removed from layout.
     */
    private void initProgressView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.bringToFront();
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public View getContentView() {
        return mLoadingLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(ScanHistoryListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        ButterKnife.bind(this);
        setTitle(R.string.browse_records);
        // Pull-to-refresh is off, so only the footer triggers further requests, and each of them
        // calls the same loadHistory as the first page.
        mLoadingLayout.setEnableRefresh(false);
        mLoadingLayout.setEnableLoadMore(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 items take every span (2) and fill a row alone; all other items take one
                // span, which gives two per row.
                return ((ScanHistoryListAdapter) mRecyclerView.getAdapter()).getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemSpaceDecorationB());
        mLoadingLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadHistory();
            }
        });
        presenter.loadHistory();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public ScanHistoryPresenter createPresenter() {
        return new ScanHistoryPresenter(this);
    }

    @Override
    public void showScanHistory(@Nullable ScanHistoryBean data) {
        // When getLastPage returns true, the footer only stops loading and stays ready for more;
        // otherwise it ends in the no-more-data state.
        if (presenter.getLastPage()) {
            mLoadingLayout.finishLoadMore();
        } else {
            mLoadingLayout.finishLoadMoreWithNoMoreData();
        }
        onConfirm();
        // A missing page empties the screen only when it is the first page; on later pages the
        // rows already shown stay.
        if (data == null || data.rows == null) {
            if (presenter.getPageNum() == 1) {
                initProgressView();
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (mRecyclerView.getAdapter() == null) {
                // The column width is the screen width minus the list's horizontal padding and a 5
                // dp gap, halved with integer division. Example: a 1080 px screen, 24 px of total
                // padding and 5 dp = 15 px give (1080 - 24 - 15) / 2 = 520.
                int width = (DensityUtils.getScreenWidth() - (mRecyclerView.getPaddingLeft() + mRecyclerView.getPaddingRight()) - DensityUtils.dp2px(5)) / 2;
                mRecyclerView.setAdapter(new ScanHistoryListAdapter(this, width));
            }
            ScanHistoryListAdapter adapter = (ScanHistoryListAdapter) mRecyclerView.getAdapter();
            adapter.setGroups(data.rows);
            // Even a page with rows can leave no items, for example when rows is empty, so the
            // count is checked after setGroups.
            if (adapter.getItemCount() == 0) {
                initProgressView();
            }
        }
    }

    @Override
    public void updateItemState(@NonNull String productId, boolean isLike) {
        ScanHistoryListAdapter adapter = (ScanHistoryListAdapter) mRecyclerView.getAdapter();
        adapter.removeItem(productId);
        if (adapter.getItemCount() == 0) {
            initProgressView();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message string is passed unchanged as the argument to deleteHistory.
        presenter.deleteHistory(message);
    }

    @Override
    public String getPageName() {
        return "history_browse";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,ScanHistoryListActivity.class.getName());
		return super.onKeyDown(keyCode, event);
    }


	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(ScanHistoryListActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(ScanHistoryListActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(ScanHistoryListActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		// A stop is only reported before super; no end marker follows.
		NBSApplicationStateMonitor.getInstance().activityStopped(ScanHistoryListActivity.class.getName());
		super.onStop();
	}
}
