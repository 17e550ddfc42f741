/*
 * Flattens one category into a single scrolling list: an optional saved search history entry, then
 * each second-level title followed by its third-level entries. updateData rebuilds dataItems and
 * groupPositions through rebuildItems and refreshes the whole list. getItemViewType maps each
 * entry's class to a number, and onCreateViewHolder turns that number into a holder. Holders call
 * back into clearHistory and onSearchWord, which hand the work to the page listener.
 */
package com.renrafen.mall.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.category.adapter.holder.CategoryDataContentHolder;
import com.renrafen.mall.category.adapter.holder.CategoryDataTitleHolder;
import com.renrafen.mall.category.adapter.holder.SearchHistoryHolder;
import com.renrafen.mall.category.bean.SearchCategoryItem;
import com.renrafen.mall.category.bean.SearchWordHistory;
import com.renrafen.mall.category.history.SearchHistoryStore;
import com.renrafen.mall.category.view.SearchCategoryView;
import com.renrafen.mall.uibase.adapter.BaseVHolder;

import java.util.ArrayList;
import java.util.List;

public class CategoryDataListAdapter extends RecyclerView.Adapter<BaseVHolder> {
    /**
     * Holds history, SecondLevel titles and three_level entries in display order; it stays null
     * until a rebuild adds something, and getItemCount then reports 0.
     */
    private List<Object> dataItems;
    /**
     * Filled by rebuildItems with the list indices of the entries it records; getGroupPositions
     * returns this same object, which is cleared and refilled on each rebuild.
     */
    private List<Integer> groupPositions = new ArrayList<>();
    private SearchCategoryView pageListener;

    public CategoryDataListAdapter(SearchCategoryView pageListener) {
        this.pageListener = pageListener;
    }

    private void rebuildItems(SearchCategoryItem category, boolean isRoot) {
        // The existing list is cleared rather than replaced, so an empty category leaves an empty
        // list instead of null.
        if (dataItems != null) dataItems.clear();
        groupPositions.clear();

        // History
        if (isRoot) {
            // The saved history is read only for the root category, and it is added only when it
            // has at least one keyword.
            SearchWordHistory history = SearchHistoryStore.loadHistory(pageListener.getContext());
            if (history != null && history.keyword != null && history.keyword.size() > 0) {
                if (dataItems == null) {
                    dataItems = new ArrayList<>();
                }
                dataItems.add(history);
            }
        }

        if (category != null && category.second_level != null && category.second_level.size() > 0) {
            if (dataItems == null) {
                dataItems = new ArrayList<>();
            }
            for (SearchCategoryItem.SecondLevel level2 : category.second_level) {
                dataItems.add(level2);
                if (level2.three_level != null && level2.three_level.size() > 0) {
                    // offset starts at the index of the first child just appended, so the loop
                    // below visits exactly this title's children.
                    int offset = dataItems.size();
                    dataItems.addAll(level2.three_level);
                    int cnt = 0;
                    while (offset < dataItems.size()) {
                        // The count restarts under each title, so the first and second entry of
                        // every row of three are recorded. Five entries at 2..6 record 2, 3 and 5.
                        if (cnt%3 != 2) {
                            groupPositions.add(offset);
                        }
                        offset++;
                        cnt++;
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseVHolder vHolder, int i) {
        if (vHolder != null) {
            vHolder.bind(i, dataItems.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return dataItems == null ? 0 : dataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = dataItems.get(position);
        if (obj instanceof SearchWordHistory) {
            // History is type 3, a SecondLevel title is type 1, and anything else is type 2; these
            // numbers must match the cases in onCreateViewHolder.
            return 3;
        }
        if (obj instanceof SearchCategoryItem.SecondLevel) {
            return 1;
        }
        return 2;
    }

    public void updateData(SearchCategoryItem category, boolean isRoot) {
        rebuildItems(category, isRoot);
        notifyDataSetChanged();
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case 1:
                return new CategoryDataTitleHolder(viewGroup.getContext(), this);
            case 2:
                return new CategoryDataContentHolder(viewGroup.getContext(), this);
            case 3:
                return new SearchHistoryHolder(viewGroup.getContext(), this);
            default:
                // An unknown type yields no holder, and onBindViewHolder skips binding when the
                // holder is null.
                return null;
        }
    }

    public void clearHistory() {
        SearchHistoryStore.clearHistory(pageListener.getContext());
        // The stored history is cleared first, then the list is scanned from the end and only the
        // first history entry found is removed. When dataItems is null the index starts at -1, so
        // the loop does not run.
        for (int i = dataItems != null ? dataItems.size() - 1 : -1; i >= 0; i--) {
            if (dataItems.get(i) instanceof SearchWordHistory) {
                dataItems.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void onSearchWord(String word) {
        pageListener.showMessage(word);
    }

    /**
     * The caller gets the live list, so it reflects whichever rebuild ran last.
     */
    public List<Integer> getGroupPositions() {
        return groupPositions;
    }
}
