/*
 * Full-screen filter popup: a dimming mask behind a side panel that holds a three-column grid of
 * filter options, driven by a SearchFilterListAdapter that reports choices back through the
 * SearchFilterView methods. bindData must run before reset or apply, since those read filterPanel
 * and filterItems. Choices build up in selectedFilters and priceRange until the reset or confirm
 * button calls applyFilters. applyFilters flattens them into a string map for the SortTabListener
 * and marks the tab active when anything is set. Showing and dismissing animate the panel sliding
 * sideways and the mask fading.
 */
package com.renrafen.mall.category.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.SearchFilterListAdapter;
import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 筛选PopupWindow
 */
@NBSInstrumented
public class SearchFilterPopupWindow extends PopupWindow implements SearchFilterView {

    /**
     * Tab whose item is marked selected while filters are active; refreshState redraws it.
     */
    private SearchSortTab filterPanel;
    private List<SearchFilterData.FilterItem> filterItems;
    private SearchSortTab.SortTabListener resultListener;
    private Context context;

    @BindView(R2.id.cl_content)
    View mContentView;
    @BindView(R2.id.rv_filter_list)
    RecyclerView mRecyclerView;
    View maskView;

    private SearchFilterData.PriceRange priceRange;

    /**
     * Filter key to chosen values. A key can map to an empty set after all its values are
     * deselected, and applyFilters skips such keys.
     */
    private Map<String, Set<String>> selectedFilters = new ArrayMap<>();

    /**
     * Set while the exit animation runs, so repeated dismiss calls do not start it again.
     */
    private boolean dismissing = false;

    /**
     * PopupWindow
     *
     * @param context context
     */
    public SearchFilterPopupWindow(Context context) {
        this(context, null);
    }

    /**
     * PopupWindow
     *
     * @param context context
     * @param attrs   AttributeSet
     */
    public SearchFilterPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * PopupWindow
     *
     * @param context      context
     * @param attrs        AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public SearchFilterPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFocusable(true);
        initView();
    }

    private void initView() {
        maskView = LayoutInflater.from(context).inflate(R.layout.layout_special_filter_view, null);
        // A tap that reaches the mask closes the popup through the animated dismiss below.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setContentView(maskView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Binding needs the inflated mask view, and mRecyclerView is used right below.
        ButterKnife.bind(this, maskView);

        setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // getContext reads the content view's context here, so setContentView has to have run
        // first.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mRecyclerView.getAdapter().getItemViewType(position);
                // Value items (view type 2) take one of the three columns; every other type spans
                // the full row.
                return type == 2 ? 1 : layoutManager.getSpanCount();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        // Right gap for group items: the screen width minus 315 dp and the list's side paddings,
        // halved. For example, a 1080-pixel screen at density 3 with no padding gives (1080 - 945)
        // / 2 = 67 pixels.
        int padH = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(315) -
                mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight()) / 2;

        mRecyclerView
                .addItemDecoration(new SearchFilterListDecoration(padH, DensityUtils.dip2px(10)));
        mRecyclerView.setAdapter(new SearchFilterListAdapter(this));
    }

    private void resetFilters() {
        priceRange = null;
        if (mRecyclerView.getAdapter() != null) {
            ((SearchFilterListAdapter) mRecyclerView.getAdapter()).clearSelection();
        }
        // Needs filterPanel from bindData. The tab is unmarked here, and applyFilters marks it
        // again if anything remains.
        filterPanel.getItem().selected = false;
        filterPanel.refreshState();

        selectedFilters.clear();

        // select default values of hidden filters
        for (SearchFilterData.FilterItem filter : filterItems) {
            // bindData seeds defaults for all filters, but reset restores only the defaults of
            // hidden filters. The visible filters come back empty while the hidden ones keep
            // applying.
            if (filter != null && filter.hidden == 1) {
                if (filter.defaultValueList != null && filter.defaultValueList.size() > 0) {
                    selectedFilters.put(filter.key, new HashSet<String>(filter.defaultValueList));
                }
            }
        }
    }

    /**
     * 重置/确认时使用应用筛选
     */
    public void applyFilters() {

        HashMap<String, String> filters = new HashMap<>();

        boolean doFilter = false;
        // A price range counts when either end is set. A missing end becomes an empty string, so
        // min 10 with no max gives "10,".
        if (priceRange != null && (priceRange.min != null || priceRange.max != null)) {
            doFilter = true;
            filters.put("price_range", (priceRange.min == null ? "" : priceRange.min) + ","
                    + (priceRange.max == null ? "" : priceRange.max));
        }

        for (String key : selectedFilters.keySet()) {
            Set<String> values = selectedFilters.get(key);
            if (values != null) {
                StringBuilder builder = new StringBuilder();
                int i = 0;
                for (String value : values) {
                    builder.append(value);
                    // Commas go only between values: a set holding a and b gives "a,b", in the
                    // set's iteration order, which a HashSet does not fix.
                    if (i < values.size() - 1) {
                        builder.append(",");
                    }
                    i++;
                }
                // An empty set adds no key and does not count as an active filter.
                if (builder.length() > 0) {
                    doFilter = true;
                    filters.put(key, builder.toString());
                }
            }
        }

        filterPanel.getItem().selected = doFilter;
        filterPanel.refreshState();
        if (resultListener != null) {
            resultListener.onFilterChanged(filters);
        }
    }

    /**
     * create and bind variables into the popupWindow
     *
     * @param filterPanel  the panel
     * @param filterItems  list,the data
     * @param tabListener callback receiving the applied filters
     */
    public void bindData(SearchSortTab filterPanel,
                         List<SearchFilterData.FilterItem> filterItems,
                         SearchSortTab.SortTabListener tabListener) {
        this.resultListener = tabListener;
        this.filterPanel = filterPanel;
        this.filterItems = filterItems;
        // Starts from a clean map and seeds every filter that has defaults, hidden or not. A
        // filter with a null or empty default list gets no entry until a value is picked.
        selectedFilters.clear();
        for (SearchFilterData.FilterItem filter : filterItems) {
            if (filter != null) {
                if (filter.defaultValueList != null && filter.defaultValueList.size() > 0) {
                    selectedFilters.put(filter.key, new HashSet<String>(filter.defaultValueList));
                }
            }
        }
        ((SearchFilterListAdapter) mRecyclerView.getAdapter()).setFilters(filterItems);
    }

    /**
     * show popupwindow
     *
     * @param activity anchor view
     */
    public void show(View activity) {
        if (activity != null) {
            // Shown centered over the whole window; a null anchor shows nothing.
            showAtLocation(activity, Gravity.CENTER, 0, 0);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(maskView, "alpha", 0.f, 1.f);
            // The panel slides in from 320 dp to the right while the mask fades in, both over 400
            // ms.
            set.play(ObjectAnimator.ofFloat(mContentView,
                    "translationX", DensityUtils.dip2px(320), 0f)).with(alpha);
            set.setInterpolator(new DecelerateInterpolator());
            set.setDuration(400).start();
        }
    }

    @OnClick({R2.id.tv_reset, R2.id.tv_confirm})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // hide input panel
        View focusView = getContentView().findFocus();
        // The keyboard is closed before any reset or dismiss, using whichever view inside the
        // popup holds focus.
        DialogUtils.hideSoftInput(focusView);

        if (view.getId() == R.id.tv_reset) {
            // Reset applies at once, so the listener receives only the hidden defaults, or an
            // empty map, before the popup closes.
            resetFilters();
            applyFilters();
            dismiss();
        } else if (view.getId() == R.id.tv_confirm) {
            applyFilters();
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean selectFilterValue(final SearchFilterData.FilterItemValue item, boolean select) {
        // The set is created the first time a filter key is used, so selecting does not depend on
        // bindData having seeded it.
        Set<String> selectedKeySet = selectedFilters.get(item.parent.key);
        if (selectedKeySet == null) {
            selectedKeySet = new HashSet<>(5);
            selectedFilters.put(item.parent.key, selectedKeySet);
        }
        if (select) {
            // When the filter is not multi-select (mulit other than 1), the new value replaces the
            // old one. The set is emptied, only this value is flagged selected among its siblings,
            // and the whole list is redrawn.
            if (item.parent.mulit != 1) {
                selectedKeySet.clear();
                // refresh selection
                for (int i = 0; i < item.parent.values.size(); i++) {
                    SearchFilterData.FilterItemValue value = item.parent.values.get(i);
                    value.selected = (value == item);
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            selectedKeySet.add(item.value);
        } else {
            // Removing a value that is not in the set changes nothing, and the method returns true
            // in every case.
            selectedKeySet.remove(item.value);
        }
        return true;
    }

    @Override
    public void showPriceRange(SearchFilterData.PriceRange priceRangeData) {
        // Only stored; the range takes effect on the next applyFilters.
        this.priceRange = priceRangeData;
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;

        // The panel slides out 345 dp over 400 ms while the mask fades over 500 ms. Both start
        // together, so the slide has finished by the time the fade ends and closes the window.
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(mContentView,
                "translationX", 0f, DensityUtils.dip2px(345))
                .setDuration(400);
        bottomAnimator.start();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1.f, 0.f).setDuration(500);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismissing = false;
                // Calls PopupWindow's own dismiss, because calling this class's dismiss would
                // start another exit animation now that the flag is cleared.
                SearchFilterPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        alphaAnimator.start();
    }

    @Override
    public Context getContext() {
        // Returns null until a content view is set.
        return getContentView() != null ? getContentView().getContext() : null;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onDismiss2() {

    }

}
