/*
 * Shows one selectable filter value as a 95 by 30 dp chip whose text color and background show
 * whether it is selected. On tap it asks the adapter's onFilterValueSelected whether the flipped
 * state is allowed. Only if that returns true does it flip data.selected and restyle itself
 * through bindData. The click listener is set once in the constructor and reads data at click
 * time.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.adapter.SearchFilterListAdapter;
import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FilterItemHolder extends BaseVHolder<SearchFilterData.FilterItemValue, SearchFilterListAdapter> {

    private TextView textView;

    public FilterItemHolder(@NonNull Context context, SearchFilterListAdapter adapter) {
        super(context, R.layout.filter_data_item, adapter);
        this.textView = (TextView) itemView;

        ViewGroup.LayoutParams itemParams = textView.getLayoutParams();
        if (itemParams == null) {
            // The size is set whether or not the inflated view had layout params, so every chip
            // has the same size.
            itemParams = new ViewGroup.LayoutParams(DensityUtils.dp2px(95.0F), DensityUtils.dp2px(30.0F));
            textView.setLayoutParams(itemParams);
        } else {
            itemParams.width = DensityUtils.dp2px(95.0F);
            itemParams.height = DensityUtils.dp2px(30.0F);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The new state is passed to the adapter before it is stored, so the adapter can
                // refuse it; when refused, neither data nor the view changes. Example: clicking an
                // unselected value passes true, and only if the adapter returns true does the chip
                // become selected.
                if (adapter.onFilterValueSelected(data, !data.selected)) {
                    data.selected = !data.selected;
                    // Calling bindData here restyles this chip directly from the new selected
                    // flag.
                    bindData();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void bindData() {
        textView.setText(data.title);
        textView.setTextColor(Color.parseColor(data.selected ? "#444444" : "#999999"));
        textView.setBackgroundResource(data.selected ? R.drawable.filter_item_checked_bg : R.drawable.filter_item_bg);
    }
}
