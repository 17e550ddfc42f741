/*
 * Horizontal bar that builds one equal-width SearchSortTab per sort item, plus a trailing filter
 * tab when filters exist, and turns tab clicks into sort and filter parameters. bindData resets
 * all state and rebuilds the tabs. The tab listeners write into sortParams or filterParams and ask
 * the SearchListView to refreshList, which can then read buildQueryParams. The filter tab owns a
 * SearchFilterPopupWindow that dismissFilterPopup can close.
 */
package com.renrafen.mall.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.category.R;
import com.renrafen.mall.category.bean.SearchFilterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 搜索排序标签栏 */
public class SearchSortView extends LinearLayout {

  private SearchListView resultView;
  private SearchFilterPopupWindow filterPopup;

  private List<SearchSortTab> sortTabs = new ArrayList<>(); // 全部标签
  private Map<String, String> sortParams = new ArrayMap<>(); // 排序参数
  private Map<String, String> filterParams = new ArrayMap<>(); // 筛选参数

  public SearchSortView(Context context) {
    this(context, null, -1);
  }

  public SearchSortView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public SearchSortView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setGravity(Gravity.CENTER_VERTICAL);
    setOrientation(HORIZONTAL);
  }

  /**
   * Returns true only when a filter popup was created, after applying its filters; it returns
   * false when the bar is hidden or has no filters.
   */
  public boolean bindData(SearchListView resultView, SearchFilterData data) {
    this.resultView = resultView;
    sortParams.clear();
    filterParams.clear();
    if (filterPopup != null) {
      filterPopup.dismiss();
      filterPopup = null;
    }
    sortTabs.clear();
    removeAllViews();

    // && binds tighter than ||, so the bar hides when data is null or when both lists are empty.
    if (data == null || (data.sort == null || data.sort.size() == 0)
        && (data.filters == null || data.filters.size() == 0)) {
      setVisibility(GONE);
      return false;
    }
    setVisibility(VISIBLE);

    boolean hasFilter = data.filters != null && data.filters.size() > 0;
    int sortCount = data.sort == null ? 0 : data.sort.size();
    SearchFilterData.SortItem selectedSortItem = null;
    // One extra pass adds the filter tab; for example, 3 sort items plus some filters give 4 tabs,
    // with indices 0 to 2 for sorting and 3 for the filter.
    for (int i = 0; i < sortCount + (hasFilter ? 1 : 0); ++i) {
      SearchFilterData.SortItem sortItem;
      if (i < sortCount) {
        sortItem = data.sort.get(i);
        // The first sort item with a non-empty default_value becomes the initial selection.
        if (selectedSortItem == null && !TextUtils.isEmpty(sortItem.default_value)) {
          selectedSortItem = sortItem;
        }
      } else {
        sortItem = new SearchFilterData.SortItem();
        sortItem.title = getContext().getString(R.string.filter);
        sortItem.key = sortItem.title;
      }
      // Every tab shares data.sort, so a click on one tab deselects the items behind all tabs.
      final SearchSortTab tab = new SearchSortTab(getContext(), data.sort, sortItem);
      LayoutParams sortTabParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
      sortTabParams.weight = 1;
      addView(tab.getView(), sortTabParams);
      sortTabs.add(tab);

      final SearchSortTab.SortTabListener listener = new SearchSortTab.SortTabListener() {
        @Override
        public void onSortChanged(String sort, int sortState) {
          sortParams.clear();
          // Only one sort key is kept at a time, and any state other than 1 is sent as desc.
          sortParams.put(sort, sortState == 1 ? "asc" : "desc");
          SearchSortView.this.resultView.refreshList();
          for (int i = 0; i < sortTabs.size(); i++) {
            sortTabs.get(i).refreshState();
          }
        }

        @Override
        public void onFilterTabClick() {
          if (filterPopup == null) return;
          if (!filterPopup.isShowing()) {
            filterPopup.show(tab.getView());
          } else {
            filterPopup.dismiss();
          }
        }

        @Override
        public void onFilterChanged(HashMap<String, String> params) {
          SearchSortView.this.filterParams.clear();
          if (params != null) {
            SearchSortView.this.filterParams.putAll(params);
          }
          SearchSortView.this.resultView.refreshList();
        }
      };

      tab.setListener(listener);
      // The filter tab is found by its key, which equals the filter title set above.
      if (getContext().getString(R.string.filter).equals(sortItem.key)) {
        filterPopup = new SearchFilterPopupWindow(getContext());
        filterPopup.bindData(tab, data.filters, listener);
      }
    }
    // Re-applies the initial selection so that only this item stays selected and its default_value
    // fills sortParams, overriding what each tab's constructor set.
    if (selectedSortItem != null) {
      sortParams.clear();
      for (int i = 0; i < sortTabs.size(); i++) {
        SearchFilterData.SortItem item = sortTabs.get(i).getItem();
        item.selected = selectedSortItem == item;
        if (item.selected) {
          sortParams.put(item.key, item.default_value);
        }
        sortTabs.get(i).refreshState();
      }
    }

    if (filterPopup != null) {
      filterPopup.applyFilters();
      return true;
    }

    return false;
  }

  public Map<String, String> buildQueryParams() {
    final Map<String, String> params = new ArrayMap<>();
    // Both maps are serialized to JSON strings; for example, sortParams holding price to asc
    // becomes {"price":"asc"} under the key sort.
    params.put("filters", JSON.toJSONString(filterParams));
    params.put("sort", JSON.toJSONString(sortParams));
    return params;
  }

  public boolean dismissFilterPopup() {
    if (filterPopup != null && filterPopup.isShowing()) {
      filterPopup.dismiss();
      return true;
    }
    return false;
  }
}
