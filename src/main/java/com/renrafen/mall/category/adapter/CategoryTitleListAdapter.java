/*
 * Shows the top-level category titles and tracks which one is selected. setTitles resets the
 * selection to the first title. setSelectedPosition, when given a different index, redraws every
 * row and asks the page listener to show that category; index 0 is passed as the root flag.
 */
package com.renrafen.mall.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.category.adapter.holder.CategoryTitleHolder;
import com.renrafen.mall.category.bean.SearchCategoryItem;
import com.renrafen.mall.category.view.SearchCategoryView;
import com.renrafen.mall.uibase.adapter.BaseVHolder;

import java.util.List;

public class CategoryTitleListAdapter extends RecyclerView.Adapter<BaseVHolder> {
    private List<SearchCategoryItem> titles;
    private SearchCategoryView pageListener;
    /**
     * An index into titles that starts at 0 and is reset to 0 by every setTitles call.
     */
    private int selectedPosition;

    public CategoryTitleListAdapter(SearchCategoryView pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onBindViewHolder(BaseVHolder vHolder, int i) {
        vHolder.bind(i, titles.get(i));
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    public void setTitles(List<SearchCategoryItem> titles) {
        this.titles = titles;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryTitleHolder(viewGroup.getContext(), this);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Selecting the current index again does nothing, so there is no redraw and no callback.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
            // position must be a valid index into titles; the first title (position 0) is reported
            // as the root.
            pageListener.showCategoryItem(titles.get(position), position == 0);
        }
    }
}
