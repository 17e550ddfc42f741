/*
 * Holds the rows of a collected-goods list for a RecyclerView, one CollectionViewHolder per item.
 * Pages are appended through addItems, and removeItem drops a row by its item id. deleteItem
 * passes a delete request from a holder out to the CollectionListView callback.
 */
package com.renrafen.mall.usercenter.adapter.collection;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.usercenter.bean.CollectionListResp;
import com.renrafen.mall.usercenter.view.CollectionListView;

import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<BaseVHolder> {
    private List<CollectionListResp.CollectionItem> items;
    /**
     * Read by each holder as the pixel size of its goods icon.
     */
    private int spanCount = 0;

    private CollectionListView callback;

    public CollectionListAdapter(CollectionListView callback, int spanCount) {
        this.spanCount = spanCount;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(BaseVHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    public void removeItem(String id){
        // Scans from the end and removes only the first match it finds, so a duplicated id leaves
        // its earlier copies. With no match the list is unchanged but still refreshed.
        int i = getItemCount() - 1;
        for (; i >= 0; i--) {
            if (items.get(i).item_id.equals(id)) {
                items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(parent.getContext(), this);
    }

    /**
     * The first list is kept as the backing list and later lists are appended into it; a null
     * first call leaves the list unset.
     */
    public void addItems(List<CollectionListResp.CollectionItem> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * Removes nothing itself: the id goes to the callback's showError, and the row disappears only
     * when removeItem is called.
     */
    public void deleteItem(String itemId) {
        callback.showError(itemId);
    }
}
