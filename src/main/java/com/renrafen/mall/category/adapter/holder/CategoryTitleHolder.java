/*
 * Shows one top-level category in a list of tabs, marking the one whose position equals the
 * adapter's selected position. The constructor forces the row to full width and 50 dp height, then
 * binds the text and mark views. bindData styles the row as selected or unselected. It also sets a
 * click listener that asks the adapter to make this position the selected one; the adapter owns
 * the selection.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.CategoryTitleListAdapter;
import com.renrafen.mall.category.bean.SearchCategoryItem;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CategoryTitleHolder extends BaseVHolder<SearchCategoryItem, CategoryTitleListAdapter> {

    @BindView(R2.id.text)
    TextView itemText;
    @BindView(R2.id.mark)
    View itemMark;

    public CategoryTitleHolder(@NonNull Context context, CategoryTitleListAdapter adapter) {
        super(context, R.layout.category_title_item, adapter);

        // The size is set whether or not the inflated view already has layout params, so every row
        // gets the same size whatever the layout file declares.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50.0F));
            itemView.setLayoutParams(params);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dp2px(50.0F);
        }
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindData() {
        itemText.setText(data.name);

        // The holder keeps no selection of its own. Its look changes only when bindData runs again
        // after the adapter's selected position has changed.
        boolean isSelected = (position == adapter.getSelectedPosition());

        itemView.setBackgroundColor(Color.parseColor(isSelected ? "#ffffff" : "#F5F5F5"));
        // INVISIBLE keeps the mark's space, so the text does not shift between the two states.
        itemMark.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        itemText.setTextColor(Color.parseColor(isSelected ? "#444444" : "#999999"));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // position is read when the row is clicked, so it is the position from the latest
                // bind.
                adapter.setSelectedPosition(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
