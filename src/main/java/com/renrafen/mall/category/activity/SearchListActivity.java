/*
 * Search results screen: it turns the launching intent's extras into query parameters, asks the
 * presenter for filter data, and then loads a paged two-column product grid. Extras whose keys
 * start with filter_ or sort_ are folded into JSON under filters and sort, and queryParams holds
 * the shared state that every later request copies. Filter data comes back through showFilter,
 * which can reveal the search box and either hand the filters to SearchSortView or start the first
 * load. Pages arrive in showList, while showRefreshing, showError and showEmpty settle the
 * load-more footer and show the empty or error panel on the first page.
 */
package com.renrafen.mall.category.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.SearchDataListAdapter;
import com.renrafen.mall.category.presenter.SearchListPresenter;
import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.category.bean.SearchListData;
import com.renrafen.mall.category.view.SearchDataListDecoration;
import com.renrafen.mall.category.view.SearchSortView;
import com.renrafen.mall.category.view.SearchListView;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 搜索结果页面
 */
@NBSInstrumented
public class SearchListActivity extends BaseActivity<SearchListPresenter> implements SearchListView {
    @BindView(R2.id.data_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.sort_view)
    SearchSortView mSearchSortView;
    @BindView(R2.id.loading_layout)
    SmartRefreshLayout mLoadingLayout;
    @BindView(R2.id.search_input)
    EditText mSearchContentView;
    @BindView(R2.id.edit_delete)
    View mDelView;
    @BindView(R2.id.search_edit_layout)
    View mSearchHeaderView;
    @BindView(R2.id.title)
    TextView mTitleView;
    @BindView(R2.id.layout_error_retry)
    View mEmptyView;
    /**
     * Base parameters for every filter and list request; loadList copies them, while the Enter
     * handler and showFilter rewrite w, filters and sort in place.
     */
    private Map<String, String> queryParams;
    /**
     * Created in onCreate before the first logSearchEvent call, which depends on it.
     */
    private AppEventsLogger eventLogger;


    @Override
    public SearchListPresenter createPresenter() {
        return new SearchListPresenter(this);
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the measured
        // span; activityCreateEndIns at the end of this method closes it.
        NBSTraceEngine.startTracing(SearchListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Binding must follow setContentView because the bound views are looked up in that layout;
        // every field below is used only after this call.
        ButterKnife.bind(this);

        eventLogger = AppEventsLogger.newLogger(this);

        // Pull-to-refresh is off, so the layout only serves as the load-more footer, whose
        // callback asks for the next page with loadList(false).
        mLoadingLayout.setEnableRefresh(false);
        mLoadingLayout.setEnableLoadMore(true);

        // Two columns; showList sizes each cell to half of the usable width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SearchDataListDecoration());

        mLoadingLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadList(false);
            }
        });
        // The search box stays hidden until showFilter receives input settings that are not marked
        // hidden.
        mSearchHeaderView.setVisibility(View.GONE);
        mEmptyView.setBackgroundResource(R.drawable.radius15_bgfff_top_bg);

        // Extras prefixed with "filter_" or "sort_" are collected separately; all others are passed as plain params
        queryParams = new HashMap<>();
        Map<String, String> filters = new ArrayMap<>();
        Map<String, String> sorts = new ArrayMap<>();

        // Every extra value is turned into text with String.valueOf, so numbers and booleans
        // arrive as strings; a null key or value is skipped.
        Set<String> keySet = getIntent().getExtras().keySet();
        for (String key : keySet) {
            Object value = getIntent().getExtras().get(key);
            if (key != null && value != null) {
                if (key.startsWith("filter_") || key.startsWith("sort_")) {
                    // Only the second segment names the column: filter_brand becomes brand,
                    // filter_price_min becomes price with the rest dropped, so it can overwrite
                    // another price key, and a bare filter_ splits into one piece and is ignored.
                    String[] keys = key.split("_");
                    if (keys.length > 1) {
                        String columnKey = keys[1];
                        (key.startsWith("filter_") ? filters : sorts).put(columnKey, String.valueOf(value));
                    }
                } else {
                    queryParams.put(key, String.valueOf(value));
                }
            }
        }

        // Empty maps add nothing, so with no prefixed extras no filters or sort key is sent; for
        // example filter_brand=x yields filters={"brand":"x"}.
        if (filters.size() > 0) {
            queryParams.put("filters", JSON.toJSONString(filters));
        }
        if (sorts.size() > 0) {
            queryParams.put("sort", JSON.toJSONString(sorts));
        }


        mTitleView.setVisibility(View.VISIBLE);
        // A missing or empty title extra falls back to the generic search string.
        mTitleView.setText(TextUtils.isEmpty(queryParams.get("title")) ? getString(R.string.search) : queryParams.get("title"));
        // The tab and the category cells send the keyword as "search"; re-searches here use "w".
        String content = queryParams.get(queryParams.containsKey("w") ? "w" : "search");

        mSearchContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button shows only while the field is focused and holds text; INVISIBLE
                // rather than GONE keeps its space in the row.
                mDelView.setVisibility(mSearchContentView.hasFocus() && !TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        mSearchContentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN handles each Enter press once, since the key-up event
                // reaches this listener as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    DialogUtils.hideKeyboard(mSearchContentView);
                    String searchContent = mSearchContentView.getText().toString().trim();
                    // Blank input does nothing beyond hiding the keyboard.
                    if (!TextUtils.isEmpty(searchContent)) {
                        logSearchEvent(searchContent);
                        // Filters and sort from the launching intent are dropped so the new
                        // keyword starts unfiltered, and w carries the typed keyword into the
                        // filter request.
                        queryParams.remove("filters");
                        queryParams.remove("sort");
                        queryParams.put("w", searchContent);
                        presenter.loadFilters(queryParams);
                    }
                }
                // Returning false lets the EditText still process the key itself.
                return false;
            }
        });
        // Set after the watcher is attached, so afterTextChanged also runs for the initial
        // keyword.
        mSearchContentView.setText(content);

        logSearchEvent(content);

        // No list is loaded here; loadList is reached later from showFilter, refreshList,
        // load-more or the retry button.
        presenter.loadFilters(queryParams);
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    }


    @OnClick(R2.id.edit_delete)
    public void clearSearchContent() {
        // Setting null empties the field, which fires afterTextChanged and hides this button
        // again.
        mSearchContentView.setText(null);
    }

    @Override
    @OnClick(R2.id.back)
    public void onBackPressed() {
        // A true result means the press was spent closing the filter popup, and the activity is
        // left only on false; the toolbar back button is routed here as well.
        if (!mSearchSortView.dismissFilterPopup()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showList(SearchListData item) {
        // Only an empty first page counts as no results; an empty later page just ends the load
        // below.
        if (presenter.getPage() <= 1 && (item.rows == null || item.rows.size() == 0)) {
            showEmptyView(false);
            return;
        }

        // is_last_page 0 means more pages follow; any other value puts the footer into
        // no-more-data until loadList(true) resets it.
        if (item.is_last_page == 0) {
            mLoadingLayout.finishLoadMore();
        } else {
            mLoadingLayout.finishLoadMoreWithNoMoreData();
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);

        // The adapter is created once, on the first non-empty page, and reused for all later
        // pages.
        if (mRecyclerView.getAdapter() == null) {
            // Example: a 1080 px screen with paddings 20 and 20 and 5 dp at 15 px gives
            // (1080-40-15)/2 = 512 px per cell, integer division dropping the half pixel.
            int itemWidth = (DensityUtils.getScreenWidth() - (mRecyclerView.getPaddingLeft() + mRecyclerView.getPaddingRight()) - DensityUtils.dp2px(5.0F)) / 2;
            mRecyclerView.setAdapter(new SearchDataListAdapter(itemWidth));
        }
        ((SearchDataListAdapter) mRecyclerView.getAdapter()).updateItems(item.rows, item.page_num);
    }

    @Override
    public void showFilter(SearchFilterData filterData) {
        // hidden equal to 1 keeps the header hidden; any other value shows it with the server's
        // search word and placeholder.
        if (filterData.input != null && filterData.input.hidden != 1) {
            //显示搜索框
            mSearchHeaderView.setVisibility(View.VISIBLE);
            mSearchContentView.setText(filterData.input.search_word);
            mSearchContentView.setHint(filterData.input.placeholder);
        }

        // The server's search word replaces w even when the box stays hidden, so later list
        // requests use it.
        if (filterData.input != null) {
            queryParams.put("w", filterData.input.search_word);
        }

        //展示过滤数据
        if (!mSearchSortView.bindData(this, filterData)) {
            // When bindData returns false the first page is requested at once; when it returns
            // true no load starts here.
            loadList(true);
        }
    }

    /**
     * Each request is a copy of queryParams overlaid with the sort view's current choices; on a
     * shared key the sort view's value wins because it is put last, and queryParams itself is left
     * unchanged.
     */
    private void loadList(boolean isRefresh) {
        Map<String, String> listParams = new ArrayMap<>();
        listParams.putAll(queryParams);
        listParams.putAll(mSearchSortView.buildQueryParams());
        // A refresh clears the no-more-data state left by an earlier last page, so load-more works
        // again.
        if (isRefresh) {
            mLoadingLayout.setNoMoreData(false);
        }

        presenter.loadList(listParams, isRefresh);
    }

    @Override
    public void refreshList() {
        // Restarts the list from the first page with the current sort choices.
        loadList(true);
    }

    @Override
    public void showRefreshing() {
        // Stops the load-more spinner, and shows the no-products panel only when the first page is
        // involved.
        mLoadingLayout.finishLoadMore();
        if (presenter.getPage() <= 1) {
            showEmptyView(false);
        }
    }

    @Override
    public void showError() {
        mLoadingLayout.finishLoadMore();
        // Later-page errors only end the spinner; on the first page the panel shows the error
        // message instead of the no-products text.
        if (presenter.getPage() <= 1) {
            showEmptyView(true);
        }
    }

    @Override
    public void showEmpty() {
        // Shares the no-products panel with showRefreshing.
        showRefreshing();
    }

    /**
     * isError picks the message, error text for true and no-products text for false, while the
     * retry label is the same either way; the click listener is replaced on each call.
     */
    private void showEmptyView(boolean isError) {
        TextView tvErrorMsg = mEmptyView.findViewById(R.id.tv_error_msg);
        TextView tvRetry = mEmptyView.findViewById(R.id.btn_retry);
        tvErrorMsg.setText(getString(isError ? R.string.home_empty_layout_text : R.string.product_empty));
        tvRetry.setText(getString(R.string.home_empty_layout_btn_text));
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without a network the tap does nothing and the panel stays up.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    mEmptyView.setVisibility(View.GONE);
                    loadList(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The list area is hidden while the panel shows; showList makes it visible again.
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.bringToFront();
    }

    /**
     * Reports one search with the same string to the Facebook, AppsFlyer and Branch SDKs;
     * eventLogger must already exist from onCreate.
     */
    private void logSearchEvent(String searchString) {
        //FB
        Bundle facebookParams = new Bundle();
        facebookParams.putString("fb_search_string", searchString);
        eventLogger.logEvent("fb_mobile_search", facebookParams);


        //Appsflyer
        Map<String, Object> appsflyerParams = new HashMap<>();
        appsflyerParams.put("af_search_string", searchString);
        AppsFlyerLib.getInstance().trackEvent(this, "af_search", appsflyerParams);

        //Branch
        io.branch.referral.util.BranchEvent event = new io.branch.referral.util.BranchEvent(io.branch.referral.util.BRANCH_STANDARD_EVENT.SEARCH);
        event.setCurrency(io.branch.referral.util.CurrencyType.INR);
        event.setSearchQuery(searchString);
        event.logEvent(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for the instrumentation library before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SearchListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onRestart() {
        // The begin and end calls wrap super so the instrumentation library measures each
        // lifecycle step.
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(SearchListActivity.class.getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(SearchListActivity.class.getName());
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onStart() {
        // Start and stop are reported to the state monitor before the platform callbacks run.
        NBSApplicationStateMonitor.getInstance().activityStarted(SearchListActivity.class.getName());
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SearchListActivity.class.getName());
        super.onStop();
    }
}
