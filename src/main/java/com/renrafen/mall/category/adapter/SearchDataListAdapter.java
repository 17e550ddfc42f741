/*
 * Shows product search results with one SearchProductViewHolder per item. The mode is fixed at
 * construction, and holders read it through getMode. updateItems either replaces the list or
 * appends to it, depending on its own mode argument.
 */
package com.renrafen.mall.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.category.adapter.holder.SearchProductViewHolder;
import com.renrafen.mall.category.bean.SearchListData;
import com.renrafen.mall.uibase.adapter.BaseVHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchDataListAdapter extends RecyclerView.Adapter<BaseVHolder> {
    private List<SearchListData.SearchItem> items;
    /**
     * Set once in the constructor; it is separate from the mode argument passed to updateItems.
     */
    private int mode = 0;

    public SearchDataListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(BaseVHolder vHolder, int i) {
        if (vHolder != null) {
            vHolder.bind(i, items.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getMode() {
        return mode;
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchProductViewHolder(viewGroup.getContext(), this);
    }

    public void updateItems(List<SearchListData.SearchItem> items, int mode) {
        // A null batch leaves the list and the view untouched.
        if (items == null) {
            return;
        }
        // Mode 1 replaces the list with the caller's list object, and any other mode appends. For
        // example, 10 items followed by an appended batch of 5 gives 15 items, added into
        // whichever list is held.
        if (mode == 1) {
            this.items = items;
        } else {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
