/*
 * Shows search suggestions with one CategorySuggestionHolder per entry. setSuggestions swaps in a
 * new list and refreshes the view. Holders report a chosen word through onSearchWord, which passes
 * it to the page listener's showMessage.
 */
package com.renrafen.mall.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.category.adapter.holder.CategorySuggestionHolder;
import com.renrafen.mall.category.bean.SearchSuggestionItem;
import com.renrafen.mall.category.view.SearchCategoryView;
import com.renrafen.mall.uibase.adapter.BaseVHolder;

import java.util.List;

public class CategorySuggestionAdapter extends RecyclerView.Adapter<BaseVHolder> {
    private List<SearchSuggestionItem> suggestions;
    private SearchCategoryView pageListener;

    public CategorySuggestionAdapter(SearchCategoryView pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onBindViewHolder(BaseVHolder vHolder, int i) {
        // Binding only happens when getItemCount is above zero, which requires suggestions to be
        // non-null.
        vHolder.bind(i, suggestions.get(i));
    }

    @Override
    public int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    public void setSuggestions(List<SearchSuggestionItem> suggestions) {
        // The caller's list object is kept as is, so later edits to it appear on the next refresh.
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategorySuggestionHolder(viewGroup.getContext(), this);
    }

    public void onSearchWord(String word) {
        pageListener.showMessage(word);
    }
}
