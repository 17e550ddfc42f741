/*
 * Shows the title of a filter group as a heading row. The item view itself is the TextView, so the
 * constructor casts it and bindData only sets data.title.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.adapter.SearchFilterListAdapter;
import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.uibase.adapter.BaseVHolder;

public class FilterTitleHolder extends BaseVHolder<SearchFilterData.FilterItem, SearchFilterListAdapter> {

    private TextView titleView;

    public FilterTitleHolder(@NonNull Context context, SearchFilterListAdapter adapter) {
        super(context, R.layout.filter_data_title_item, adapter);
        // Construction throws ClassCastException if the root of filter_data_title_item is not a
        // TextView.
        this.titleView = (TextView) itemView;

    }

    @Override
    protected void bindData() {
        titleView.setText(data.title);
    }
}
