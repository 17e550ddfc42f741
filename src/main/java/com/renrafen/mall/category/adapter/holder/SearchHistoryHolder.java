/*
 * Shows the saved search words as wrapping tags, with a view that clears them. Selecting a tag
 * adds it to the history through addKeyword and saves the history with SearchHistoryStore when the
 * list is not empty. It then searches the word through the adapter's onSearchWord. Tapping the
 * clear view calls the adapter's clearHistory.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.CategoryDataListAdapter;
import com.renrafen.mall.category.bean.SearchWordHistory;
import com.renrafen.mall.category.history.SearchHistoryStore;
import com.renrafen.mall.category.view.AutoChangeLineView;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

public class SearchHistoryHolder extends BaseVHolder<SearchWordHistory, CategoryDataListAdapter> {

    @BindView(R2.id.history)
    AutoChangeLineView dataListView;
    @BindView(R2.id.empty)
    View emptyView;

    private AutoChangeLineView.OnTagSelectedListener keywordListener = new AutoChangeLineView.OnTagSelectedListener() {
        @Override
        public void onTagSelected(@NonNull String tag) {
            // The history is updated and saved only when it already holds words. With a null or
            // empty list the tag is still searched, but nothing is stored.
            if (data.keyword != null && data.keyword.size() > 0) {
                data.addKeyword(tag);
                SearchHistoryStore.saveHistory(itemView.getContext(), data);
            }
            adapter.onSearchWord(tag);
        }
    };

    public SearchHistoryHolder(@NonNull Context context, CategoryDataListAdapter adapter) {
        super(context, R.layout.category_search_history, adapter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        // A new listener is set on every bind, replacing the previous one.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                adapter.clearHistory();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ArrayList<String> keywordList = data.keyword;
        // The list object from data is passed as it is, together with the shared tag listener,
        // which reads data when a tag is selected.
        dataListView.setItems(keywordList, keywordListener);
    }
}
