/*
 * Runs a category browser: a title list beside a three-column item grid, an optional search header
 * and a suggestion list laid over the content. The presenter is asked for categories, suggestions
 * and searches, and answers through showCategoryList, showSuggestions and showCategoryItem, which
 * switch views between content, empty-retry and suggestion states. needsLoad is shared between
 * those paths: a request clears it and a category result sets it again, so showing the fragment
 * reloads once per completed result. A typed search first tries to match a site name and open its
 * page, otherwise records the keyword in stored history and hands it to the presenter.
 */
package com.renrafen.mall.category.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.CategoryDataListAdapter;
import com.renrafen.mall.category.adapter.CategorySuggestionAdapter;
import com.renrafen.mall.category.adapter.CategoryTitleListAdapter;
import com.renrafen.mall.category.presenter.SearchEntryPresenter;
import com.renrafen.mall.category.bean.SearchCategoryItem;
import com.renrafen.mall.category.bean.SearchCategoryListData;
import com.renrafen.mall.category.bean.SearchSuggestionListData;
import com.renrafen.mall.category.bean.SearchWordHistory;
import com.renrafen.mall.category.history.SearchHistoryStore;
import com.renrafen.mall.category.view.CategoryDataListDecoration;
import com.renrafen.mall.category.view.CategoryListHeaderView;
import com.renrafen.mall.category.view.SearchCategoryView;
import com.renrafen.mall.uibase.bean.StaticConfData;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CategoryListFragment extends BaseFragment<SearchEntryPresenter> implements SearchCategoryView, CategoryListHeaderView.SearchListener {

    /**
     * These fields are assigned by ButterKnife.bind in onViewCreated and are null before it, so
     * every callback that touches a view relies on the view having been created.
     */
    @BindView(R2.id.title_view)
    CategoryListHeaderView mHeaderView;
    @BindView(R2.id.title_list)
    RecyclerView mTitleList;
    @BindView(R2.id.data_list)
    RecyclerView mDataList;
    @BindView(R2.id.suggestion_list)
    RecyclerView mSuggestionList;
    @BindView(R2.id.content_layout)
    View mContentLayout;
    @BindView(R2.id.layout_error_retry)
    View mEmptyLayout;
    @BindView(R2.id.tv_error_msg)
    TextView mEmptyTipView;
    @BindView(R2.id.btn_retry)
    TextView mEmptyRefreshView;
    @BindView(R2.id.progress_view)
    View mProgressView;

    /**
     * Last result given to showCategoryList, possibly null; onSearch reads its bw_site data to
     * match keywords against site names.
     */
    private SearchCategoryListData categoryData;
    private SearchWordHistory searchHistory;

    // 为true时，页面显示时需要加载数据
    private boolean needsLoad = true;

    /**
     * Clearing the flag before the call means a second show while this request is running does not
     * start another one; showCategoryList sets it back.
     */
    private void requestCategoryList() {
        // 设置为正在加载数据
        needsLoad = false;
        presenter.loadCategories();
    }

    @Override
    public void onBack() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDismiss2() {
        // Shows the progress view; onConfirm hides it again and onViewCreated starts it hidden.
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        // The suggestion list is hidden first so it does not stay over the content once the search
        // is handed to the presenter.
        mSuggestionList.setVisibility(View.GONE);
        presenter.openSearch(msg);
    }

    @Override
    public void onInputChanged(String keyword) {
        // Every change asks for suggestions; results return through showSuggestions.
        presenter.loadSuggestions(keyword);
    }

    @Override
    public void onClearInput() {
        mSuggestionList.setVisibility(View.GONE);
    }

    @Override
    public void onSearch(final String keyword) {
        // TextUtils.isEmpty also covers null, so a blank keyword opens nothing and adds no history
        // entry.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // 如果类型数据不为空
        if (categoryData != null && categoryData.bw_site != null && categoryData.bw_site.site_list != null
                && !TextUtils.isEmpty(categoryData.bw_site.url_tpl)) {
            // 遍历站点列表
            for (int i = 0; i < categoryData.bw_site.site_list.size(); i++) {
                // Matching ignores case but the URL uses the list's spelling: typing "Foo" against
                // site "foo" opens url_tpl followed by "foo", and no history is saved.
                String site = categoryData.bw_site.site_list.get(i);
                // 如果关键词与站点名称相同
                if (keyword.equalsIgnoreCase(site)) {
                    // web直接跳转
                    AmberRouteBuilder.open(categoryData.bw_site.url_tpl + site).start(getContext());
                    return;
                }
            }
        }
        // 加载搜索历史
        // Read again on every search, so words cleared or reordered in the history row stay so.
        // It is null only without a context; then nothing is saved, but the search still opens.
        searchHistory = SearchHistoryStore.loadHistory(getContext());
        // 添加新的历史关键词并保存历史记录
        if (searchHistory != null) {
            // The keyword is added to the fresh copy and the whole history is written back as one
            // string.
            searchHistory.addKeyword(keyword);
            SearchHistoryStore.saveHistory(getContext(), searchHistory);
        }
        // 展示
        showMessage(keyword);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CategoryListFragment.class.getName(),
                "com.renrafen.mall.category.fragment.CategoryListFragment", container);
        // Inflated with a null parent, so layout attributes on the layout's root element are not
        // applied from a container here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_category_list, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(CategoryListFragment.class.getName(),
                "com.renrafen.mall.category.fragment.CategoryListFragment");
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs on show and hide transactions, not when the fragment is first
        // added, so loading here depends on the host showing it; needsLoad stops a repeat while a
        // request is outstanding.
        if (!hidden && needsLoad) {
            requestCategoryList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run before any view field below is used.
        ButterKnife.bind(this, view);

        mTitleList.setLayoutManager(new LinearLayoutManager(getContext()));

        // 根据settings中的init_search配置，判断是否开启搜索功能
        SettingsStore store = new SettingsStore(getContext());
        // The search switch is read from the settings stored under this key.
        store.setKey(SettingsUris.SettingKey.AMBER);
        try {
            // If the stored JSON is missing or fails to parse, the header keeps its layout
            // visibility and no listener is set, so header searches never reach this fragment.
            com.renrafen.mall.uibase.bean.StaticConfData.AppInitData.SearchConfig entity = JSON.parseObject(store.getString("init_search", null), StaticConfData.AppInitData.SearchConfig.class);
            if (entity != null) {
                // 根据bean业务数据判断是否启用搜索框
                if ("1".equals(entity.enable)) {
                    mHeaderView.setVisibility(View.VISIBLE);
                    mHeaderView.setSearchListener(this);
                } else {
                    mHeaderView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mProgressView.setVisibility(View.GONE);

        // Subtracts a fixed 90dp, the grid's side padding and three 64dp cells from the screen
        // width, then splits the rest over the two gaps; e.g. 1080px at density 3 with 60px
        // padding gives (1080 - 270 - 60 - 576) / 2 = 87px.
        int itemSpace = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(90.0F) - (mDataList.getPaddingLeft() + mDataList.getPaddingRight()) - DensityUtils.dp2px(64.0F) * 3) / 2;
        mDataList.addItemDecoration(new CategoryDataListDecoration(itemSpace, DensityUtils.dp2px(20.0F)));
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // 类型为2的条目占一列，其余占满整行
                return mDataList.getAdapter().getItemViewType(i) == 2 ? 1 :
                        layoutManager.getSpanCount();
            }
        });
        mDataList.setLayoutManager(layoutManager);
    }

    @Override
    public SearchEntryPresenter createPresenter() {
        return new SearchEntryPresenter(this);
    }

    @Override
    public void showCategoryList(SearchCategoryListData data, boolean fromHome) {
        // 可加载数据
        needsLoad = true;

        // Re-arms loading so the next time the fragment is shown it fetches again.
        categoryData = data;
        // 当类别列表不存在或者不大于0时候，显示数据为空
        boolean available = data != null && data.dataArray != null && data.dataArray.size() > 0;
        mEmptyLayout.setVisibility(available ? View.GONE : View.VISIBLE);
        mContentLayout.setVisibility(available ? View.VISIBLE : View.GONE);

        if (available) {
            // Content and empty layouts are each raised to draw above their siblings when they are
            // the one shown.
            mContentLayout.bringToFront();
            // The adapter is created once and reused; each result only replaces its titles.
            if (mTitleList.getAdapter() == null) {
                mTitleList.setAdapter(new CategoryTitleListAdapter(this));
            }
            ((CategoryTitleListAdapter) mTitleList.getAdapter()).setTitles(data.dataArray);
            if (data.dataArray != null && data.dataArray.size() > 0) {
                // The first category is shown at once, with needsScroll true.
                showCategoryItem(data.dataArray.get(0), true);
            }
        } else {
            mEmptyLayout.bringToFront();
            // The message text depends on whether the presenter reports the request as coming from
            // home.
            mEmptyTipView.setText(ResourceUtils.getString(fromHome ? R.string.home_empty_layout_text : R.string.category_empty));
            // Retry hides the empty layout and requests again, which clears needsLoad until the
            // next result.
            mEmptyRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mEmptyLayout.setVisibility(View.GONE);
                    requestCategoryList();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void showSuggestions(SearchSuggestionListData data) {
        // Null or empty suggestions hide the list instead of showing an empty one.
        if (data == null || data.dataArray == null || data.dataArray.size() <= 0) {
            mSuggestionList.setVisibility(View.GONE);
        } else {
            mSuggestionList.setVisibility(View.VISIBLE);
            mSuggestionList.bringToFront();
            if (mSuggestionList.getAdapter() == null) {
                mSuggestionList.setAdapter(new CategorySuggestionAdapter(this));
            }
            ((CategorySuggestionAdapter) mSuggestionList.getAdapter()).setSuggestions(data.dataArray);
        }
    }

    @Override
    public void showCategoryItem(SearchCategoryItem item, boolean needsScroll) {
        // Created on first use; showCategoryList calls this, so the grid's span lookup has an
        // adapter once data arrives.
        if (mDataList.getAdapter() == null) {
            mDataList.setAdapter(new CategoryDataListAdapter(this));
        }
        ((CategoryDataListAdapter) mDataList.getAdapter()).updateData(item == null ? null : item, needsScroll);
    }

    @Override
    public void onConfirm() {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitoring calls are placed before and after the super call so they bracket the
        // lifecycle step.
        NBSTraceEngine.startTracingInFragment(CategoryListFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(CategoryListFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CategoryListFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CategoryListFragment.class.getName(),
                "com.renrafen.mall.category.fragment.CategoryListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CategoryListFragment.class.getName(),
                "com.renrafen.mall.category.fragment.CategoryListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(CategoryListFragment.class.getName(),
                        "com.renrafen.mall.category.fragment.CategoryListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CategoryListFragment.class.getName(),
                "com.renrafen.mall.category.fragment.CategoryListFragment");
    }

}
