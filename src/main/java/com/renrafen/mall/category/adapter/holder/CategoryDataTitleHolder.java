/*
 * Shows the name of a second-level category as a heading row. The inflated item view is itself the
 * TextView, so the constructor casts it directly without ButterKnife, and bindData only sets its
 * text.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.adapter.CategoryDataListAdapter;
import com.renrafen.mall.category.bean.SearchCategoryItem;
import com.renrafen.mall.uibase.adapter.BaseVHolder;

public class CategoryDataTitleHolder extends BaseVHolder<SearchCategoryItem.SecondLevel, CategoryDataListAdapter> {
    private TextView titleView;

    public CategoryDataTitleHolder(@NonNull Context context, CategoryDataListAdapter adapter) {
        super(context, R.layout.category_data_title_item, adapter);
        // The cast requires the root of category_data_title_item to be a TextView; otherwise
        // construction throws ClassCastException.
        this.titleView = (TextView) itemView;
    }

    @Override
    protected void bindData() {
        titleView.setText(data.name);
    }
}
