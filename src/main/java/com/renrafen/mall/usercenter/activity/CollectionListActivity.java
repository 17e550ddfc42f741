/*
 * Shows the user's collected items as a two-column grid that grows page by page. onCreate and each
 * load-more pull call presenter.loadCollections, and results come back through showCollectionList.
 * That method ends the load-more state, appends the rows and switches between the list and the
 * empty view. Removal goes the other way: showError asks the presenter to remove an item, and
 * updateItemState drops it from the adapter. Pull-to-refresh is turned off, so paging only ever
 * adds items.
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
import com.renrafen.mall.usercenter.adapter.collection.CollectionListAdapter;
import com.renrafen.mall.usercenter.bean.CollectionListResp;
import com.renrafen.mall.usercenter.presenter.CollectionPresenter;
import com.renrafen.mall.usercenter.view.CollectionListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

@NBSInstrumented
public class CollectionListActivity extends BaseActivity<CollectionPresenter> implements CollectionListView {
    @BindView(R2.id.data_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.empty_layout)
    TextView mEmptyView;

    @BindView(R2.id.loading_layout)
    SmartRefreshLayout mLoadingLayout;

    @Override
    public String getPageName() {
        return "shipping_collection";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CollectionListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        ButterKnife.bind(this);
        setTitle(R.string.uc_str_collect_list);
        // With refresh off and load-more on, the only way to fetch more after the first page is
        // scrolling to the end.
        mLoadingLayout.setEnableRefresh(false);
        mLoadingLayout.setEnableLoadMore(true);
        // Two columns; the item width computed in showCollectionList assumes this count.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new ItemSpaceDecoration());
        mLoadingLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCollections();
            }
        });

        presenter.loadCollections();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public CollectionPresenter createPresenter() {
        // Passes this activity to the presenter as its view.
        return new CollectionPresenter(this);
    }

    @Override
    public void showCollectionList(final CollectionListResp resp) {
        // A result can arrive while the activity is closing, and in that case the views are left
        // alone.
        if (!isDestroyed() && !isFinishing()) {
            // This depends only on presenter.getLastPage() and runs before the empty check, so an
            // empty page still updates the layout.
            if (presenter.getLastPage()) {
                mLoadingLayout.finishLoadMore();
            } else {
                mLoadingLayout.finishLoadMoreWithNoMoreData();
            }
            // onConfirm runs for every delivered page, empty or not, before the empty check.
            onConfirm();
            // A null or empty page shows the empty view only for page 1; on later pages, the items
            // already listed stay visible.
            if (resp == null || resp.rows == null || resp.rows.size() == 0) {
                if (presenter.getPageNum() == 1) {
                    showEmptyView();
                }
                return;
            }
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is created once, on the first non-empty page, and later pages are
            // appended to it with addItems.
            if (mRecyclerView.getAdapter() == null) {
                // spacing is the gap between the two columns. Example: a screen width of 1080 px,
                // padding of 20 px on each side and a spacing of 15 px (5 dp at 3x density) give
                // (1080 - 40 - 15) / 2 = 512 px per item.
                int spacing = DensityUtils.dp2px(5.0F);
                // 两列平分去掉内边距和间隔后的屏幕宽度
                int itemWidth = (DensityUtils.getScreenWidth()
                        - (mRecyclerView.getPaddingLeft() + mRecyclerView.getPaddingRight()) - spacing) / 2;

                mRecyclerView.setAdapter(new CollectionListAdapter(CollectionListActivity.this, itemWidth));
            }
            ((CollectionListAdapter) mRecyclerView.getAdapter()).addItems(resp.rows);
        }
    }

    @Override
    public void updateItemState(String unique, boolean isCollect) {
        if (!isDestroyed() && !isFinishing()) {
            CollectionListAdapter adapter = (CollectionListAdapter) mRecyclerView.getAdapter();
            // The item is removed by its unique key whatever isCollect says, and the empty view
            // appears once the last item is gone.
            adapter.removeItem(unique);
            if (adapter.getItemCount() == 0) {
                showEmptyView();
            }
        }
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // bringToFront keeps the empty text drawn above the list within their shared parent.
        mEmptyView.bringToFront();
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(@NonNull String unique_id) {
        presenter.removeCollection(unique_id);
    }

    @NonNull
    @Override
    public View getContentView() {
        return mLoadingLayout;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CollectionListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // Each lifecycle override only brackets its super call with NBS instrumentation calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(CollectionListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CollectionListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CollectionListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CollectionListActivity.class.getName());
        super.onStop();
    }
}
