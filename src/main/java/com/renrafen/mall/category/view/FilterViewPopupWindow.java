/*
 * Shows a full-screen filter panel whose right-hand content slides in and out. It collects price
 * range and option choices reported back through FilterListener callbacks, and on confirm turns
 * them into a field-to-value map for FilterHelper.FilterCallback. setFilterData must run before
 * the panel is used, because it supplies the helper, the filter list and the callback, and
 * attaches a FilterAdapter that receives this window as its listener. Choices live in
 * selectedOptions, keyed by each option's parent field, and in priceRange. resetFilters clears the
 * choices and the flags stored in the filter list.
 */
package com.renrafen.mall.category.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.FilterAdapter;
import com.renrafen.mall.category.bean.SearchListData;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public class FilterViewPopupWindow extends PopupWindow implements FilterListener {
    View rootView;

    @BindView(R2.id.list_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.tv_reset)
    TextView mResetView;
    @BindView(R2.id.tv_confirm)
    TextView mConfirmView;

    @BindView(R2.id.right_content)
    View mContentView;

    private SearchListData.PriceRange priceRange;
    /**
     * Maps each field name to its chosen options. A set holds at most five options because
     * updateOption refuses a sixth.
     */
    private Map<String, Set<SearchListData.Options>> selectedOptions = new HashMap<>();

    private Context context;

    private FilterHelper filterHelper;
    private SearchListData.ItemFilterList itemFilterList;
    private FilterHelper.FilterCallback callback;
    public FilterViewPopupWindow(Context context) {
        this(context, null);
    }

    public FilterViewPopupWindow(Context context, AttributeSet attrs) {
        // Passes -1 as the style attribute to the three-argument constructor, which does all the
        // setup.
        this(context, attrs, -1);
    }


    public FilterViewPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFocusable(true);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_special_filter_view, null);
        rootView.setOnClickListener(new RootClickListener(this));
        // The content view must be set before ButterKnife binds and before getContext is used
        // below. getContext reads the context from the content view and returns null without it.
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, rootView);
        // Lets the window take keyboard input and resize when the soft keyboard opens.
        setInputMethodMode(FilterViewPopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Uses three columns per row, with GridSpanListener deciding each item's span.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridSpanListener(this, gridLayoutManager));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Half the width left after 315dp and the list's horizontal padding. For example, a 1080
        // px screen at density 3 with no padding gives (1080 - 945) / 2 = 67 px, which goes to the
        // decoration together with a 10dp spacing.
        int padding =  (DensityUtils.getScreenWidth() - DensityUtils.dp2px(315) - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight())/2;
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(padding,  DensityUtils.dp2px(10));
        mRecyclerView.addItemDecoration(gridSpacingDecoration);
    }

    @OnClick({R2.id.tv_reset, R2.id.tv_confirm})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Hides the keyboard for whichever view has focus before either button acts.
        DialogUtils.hideKeyboard(getContentView().findFocus());
        if (v.getId() == R.id.tv_reset) {
            resetFilters();
        } else if (v.getId() == R.id.tv_confirm) {
            // This dismiss only starts the exit animation, so the result below is built from state
            // that is still intact.
            dismiss();
            boolean shouldFilter = false;
            Map<String, String> filteredMap = new HashMap<>();
            if (priceRange != null) {
                // Only a range with a nonzero bound counts. Min 100 and max 0 becomes "100|0",
                // while 0 and 0 sends nothing.
                if (priceRange.min != 0 || priceRange.max != 0) {
                    shouldFilter = true;
                    filteredMap.put("price_range", priceRange.min + "|" + priceRange.max);
                }
            }
            // Each field's options are joined by commas in set iteration order, so values a and b
            // give "a,b". A field whose set was emptied by deselection adds no entry.
            for (String key : selectedOptions.keySet()) {
                Set<SearchListData.Options> options = selectedOptions.get(key);
                if (options != null) {
                    StringBuilder builder = new StringBuilder();
                    int i = 0;
                    for (SearchListData.Options option : options) {
                        builder.append(option.value);
                        if (i < options.size() - 1) {
                            builder.append(",");
                        }
                        i++;
                    }
                    if (builder.length() > 0) {
                        filteredMap.put(key, builder.toString());
                        shouldFilter = true;
                    }
                }
            }

            // filterHelper and callback come from setFilterData, and confirming before it has been
            // called fails on these null fields.
            filterHelper.getFilterView().setDefault(shouldFilter);
            filterHelper.refresh();

            // The callback gets null rather than an empty map when nothing was chosen.
            callback.onFilter(shouldFilter ? filteredMap : null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onFilterConfirm() {

    }

    public void setFilterData(FilterHelper filterHelper, SearchListData.ItemFilterList itemFilterList, FilterHelper.FilterCallback callback) {
        this.callback = callback;
        this.filterHelper = filterHelper;
        this.itemFilterList = itemFilterList;
        // Earlier choices are dropped whenever new filter data arrives. The adapter is created
        // once and reused, and receives the new data each time.
        selectedOptions.clear();
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(new FilterAdapter(this));
        }
        ((FilterAdapter)mRecyclerView.getAdapter()).setData(itemFilterList);
    }

    @Override
    public void onFilterReset() {

    }

    /**
     * Clears the recorded choices, zeroes every price range, unsets every option flag in both the
     * check and select lists, and then redraws the list.
     */
    public void resetFilters() {
        selectedOptions.clear();
        // Without filter data there is nothing to reset or redraw, so only the choice map is
        // cleared.
        if (itemFilterList != null) {
            List<SearchListData.ItemFilter>[] filters = new List[] {itemFilterList.check, itemFilterList.select};
            for (List<SearchListData.ItemFilter> filterList : filters) {
                if (filterList != null) {
                    for (SearchListData.ItemFilter itemFilter : filterList) {
                        if (itemFilter != null) {
                            // 重置价格区间
                            if (itemFilter.priceRange != null) {
                                itemFilter.priceRange.min = 0;
                                itemFilter.priceRange.max = 0;
                            }
                            if (itemFilter.options != null) {
                                for (SearchListData.Options options : itemFilter.options) {
                                    options.selected = false;
                                }
                            }
                        }
                    }
                }
            }

            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void showWithAnimation(View anchorView) {
        // A null anchor shows nothing. Otherwise the content slides in from 320dp to the right
        // while the whole root fades in, both over 400 ms on a decelerating curve.
        if (anchorView != null) {
            showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0, 1);
            animatorSet.play(ObjectAnimator.ofFloat(mContentView, "translationX", DensityUtils.dp2px(320), 0)).with(alphaAnimator);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(400).start();
        }
    }

    boolean dismissing = false;
    @Override
    public void dismiss() {
        // While the flag is set, further calls do nothing, so the exit animation cannot start
        // twice. The content slides 345dp right over 400 ms while the root fades out over 500 ms,
        // and the listener is attached to the longer fade.
        if (!dismissing) {
            dismissing = true;
            ObjectAnimator.ofFloat(mContentView, "translationX", 0, DensityUtils.dp2px(345))
                    .setDuration(400).start();
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1, 0).setDuration(500);
            alphaAnimator.addListener(new DismissAnimatorListener(this));
            alphaAnimator.start();
        }
    }

    @Override
    public boolean updateOption(SearchListData.Options options, boolean selected) {
        // Choices are grouped by the option's parent field, and a field's set is created the first
        // time that field is used.
        Set<SearchListData.Options> existedOptions = selectedOptions.get(options.parent.field);
        if (existedOptions == null) {
            existedOptions = new HashSet<>(5);
            selectedOptions.put(options.parent.field, existedOptions);
        }
        if (selected) {
            // When a field's set already holds five options, any selection is refused with a toast
            // and false, even one already in the set. Deselecting always returns true, even for an
            // option that is not in the set.
            if (existedOptions.size() > 4) {
                ToastUtils.showShortResource(R.string.ls_filter_tips);
                return false;
            } else {
                existedOptions.add(options);
            }
        } else {
            existedOptions.remove(options);
        }

        return true;
    }

    @Override
    public void setPriceRange(SearchListData.PriceRange priceRange) {
        this.priceRange = priceRange;
    }

    @Override
    public Context getContext() {
        // Returns null until a content view exists, which is why initView sets the content view
        // first.
        return getContentView() != null ? getContentView().getContext() : null;
    }
}
