/*
 * Flattens filter groups into one list of group titles, price range entries and option values, and
 * routes the selections made in that list. setFilters builds items and groupPositions, skips
 * hidden groups, and drops groups without values unless the group is a price range. A price range
 * group also gets a PriceRange entry seeded from its defaultValueList. The fields priceFilterItem,
 * priceRange and priceRangeHolder are shared between setFilters, onCreateViewHolder and the two
 * selection callbacks, so a price value selection only takes effect after a price range holder has
 * been created.
 */
package com.renrafen.mall.category.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.category.adapter.holder.FilterItemHolder;
import com.renrafen.mall.category.adapter.holder.FilterTitleHolder;
import com.renrafen.mall.category.adapter.holder.PriceRangeHolder;
import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.category.view.SearchFilterView;
import com.renrafen.mall.uibase.adapter.BaseVHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterListAdapter extends RecyclerView.Adapter<BaseVHolder> {
    private List<Object> items;
    private List<Integer> groupPositions = new ArrayList<>();
    private SearchFilterView filterListener;

    /**
     * Holds the last price_range group seen by setFilters; it is not cleared when a later filter
     * list has no such group.
     */
    private SearchFilterData.FilterItem priceFilterItem;
    /**
     * The same object sits in items just after the price group's title, and onFilterValueSelected
     * edits it in place.
     */
    private SearchFilterData.PriceRange priceRange;
    /**
     * Set when a type 3 holder is created, and only the most recent one is kept; price value
     * selections are refused while it is null.
     */
    private PriceRangeHolder priceRangeHolder;

    public SearchFilterListAdapter(SearchFilterView filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onBindViewHolder(BaseVHolder vHolder, int i) {
        if (vHolder != null) {
            vHolder.bind(i, items.get(i));
        }
    }

    /**
     * Unselects every value and empties the min and max of every price range entry in place, then
     * redraws. The filter listener is not notified.
     */
    public void clearSelection() {
        if (items == null) return;
        for (Object item : items) {
            if (item instanceof SearchFilterData.FilterItemValue) {
                ((SearchFilterData.FilterItemValue) item).selected = false;
            } else if (item instanceof SearchFilterData.PriceRange) {
                ((SearchFilterData.PriceRange) item).max = null;
                ((SearchFilterData.PriceRange) item).min = null;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if (obj instanceof SearchFilterData.FilterItem) {
            // A group title is type 1, the price range entry is type 3, and option values are type
            // 2; these match the cases in onCreateViewHolder.
            return 1;
        }
        if (obj instanceof SearchFilterData.PriceRange) {
            return 3;
        }
        return 2;
    }

    public void setFilters(List<SearchFilterData.FilterItem> filters) {
        if (items != null) {
            items.clear();
        }
        groupPositions.clear();
        if (filters != null) {
            if (items == null) {
                items = new ArrayList<>();
            }

            for (SearchFilterData.FilterItem filterItem : filters) {
                if (filterItem.hidden == 1) {
                    continue;
                }

                // The order becomes price title, then the PriceRange entry, then any option
                // values. A price group is kept even when it has no values.
                if ("price_range".equals(filterItem.type)) {
                    priceFilterItem = filterItem;
                    items.add(filterItem);
                    priceRange = new SearchFilterData.PriceRange();
                    if (filterItem.defaultValueList != null && filterItem.defaultValueList.size() > 0) {
                        // Index 0 of defaultValueList is the minimum and index 1 is the maximum,
                        // and an empty string means no bound. For example, ["100", ""] gives min
                        // 100 and max null.
                        Integer min = TextUtils.isEmpty(filterItem.defaultValueList.get(0)) ? null : StringUtils.toInt(filterItem.defaultValueList.get(0));
                        Integer max = filterItem.defaultValueList.size() > 1 && !TextUtils.isEmpty(filterItem.defaultValueList.get(1)) ? StringUtils.toInt(filterItem.defaultValueList.get(1)) : null;
                        priceRange.min = min;
                        priceRange.max = max;
                    }
                    items.add(priceRange);
                } else if (filterItem.values != null && filterItem.values.size() > 0) {
                    items.add(filterItem);
                } else {
                    // A group that is not a price range and has no values adds nothing.
                    continue;
                }

                // A price group with null values stops after its PriceRange entry.
                if (filterItem.values == null) {
                    continue;
                }
                int start = items.size();
                items.addAll(filterItem.values);
                int offset = start;
                // cnt starts at 1, so the 3rd, 6th and later multiples of three are not recorded.
                // Values at indices 5 to 9 record 5, 6, 8 and 9.
                int cnt = 1;
                while (offset < items.size()) {
                    SearchFilterData.FilterItemValue value = filterItem.values.get(offset - start);
                    // This parent link is what onFilterValueSelected reads to find the group and
                    // its sibling values.
                    value.parent = filterItem;
                    // The selection is recalculated from defaultValueList on every setFilters
                    // call, replacing any earlier state.
                    value.selected = filterItem.defaultValueList != null && filterItem.defaultValueList.contains(value.value);
                    if (cnt%3 != 0) {
                        groupPositions.add(offset);
                    }
                    offset++;
                    cnt++;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case 1:
                return new FilterTitleHolder(viewGroup.getContext(), this);
            case 2:
                return new FilterItemHolder(viewGroup.getContext(), this);
            case 3:
                priceRangeHolder = new PriceRangeHolder(viewGroup.getContext(), this);
                return priceRangeHolder;
        }
        return null;
    }

    /**
     * Returns whether the selection was accepted.
     */
    public boolean onFilterValueSelected(SearchFilterData.FilterItemValue value, boolean selected) {
        if ("price_range".equals(value.parent.key)) {
            if (priceRangeHolder != null && priceRange != null) {
                if (selected) {
                    // Expects "min,max": "100,200" gives 100 and 200, and ",200" gives null and
                    // 200. String.split drops trailing empty parts, so "100," yields one part and
                    // is refused.
                    String[] vals = value.value.split(",");
                    if (vals == null || vals.length <= 1) {
                        return false;
                    }
                    Integer min = TextUtils.isEmpty(vals[0]) ? null : StringUtils.toInt(vals[0]);
                    Integer max = TextUtils.isEmpty(vals[1]) ? null : StringUtils.toInt(vals[1]);
                    priceRange.min = min;
                    priceRange.max = max;
                } else {
                    priceRange.min = null;
                    priceRange.max = null;
                }
                // Passing false keeps onPriceRangeChanged from unselecting all values; the
                // listener still receives the new range.
                onPriceRangeChanged(priceRange, false);
                // Makes price values single-choice by unselecting every other value in the same
                // group.
                for (int i = 0; value.parent.values != null && i < value.parent.values.size(); i++) {
                    if (value.parent.values.get(i) != value) {
                        value.parent.values.get(i).selected = false;
                    }
                }
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        // Non-price values are decided by the listener, and without a listener they are accepted.
        if (filterListener != null) {
            return filterListener.selectFilterValue(value, selected);
        }
        return true;
    }

    /**
     * A direct edit (userAction true) unselects all preset price values, since they no longer
     * describe the range. The listener is given the range either way.
     */
    public void onPriceRangeChanged(SearchFilterData.PriceRange priceRange, boolean userAction) {
        if (userAction && priceFilterItem != null) {
            for (int i = 0; priceFilterItem.values != null && i < priceFilterItem.values.size(); i++) {
                priceFilterItem.values.get(i).selected = false;
            }
            notifyDataSetChanged();
        }

        if (filterListener != null) {
            filterListener.showPriceRange(priceRange);
        }
    }

    /**
     * The same list object is returned after each setFilters call, which clears and refills it.
     */
    public List<Integer> getGroupPositions() {
        return groupPositions;
    }
}
