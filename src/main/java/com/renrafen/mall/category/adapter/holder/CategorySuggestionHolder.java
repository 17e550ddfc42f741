/*
 * Shows one search suggestion: the suggested word plus up to three category names taken from
 * data.category, each of them tappable. Every clickable view carries its own text as its tag. One
 * shared listener passes that tag to the adapter's onSearchWord, so tapping the row searches the
 * word and tapping a category searches that category name. bindData fills the views and hides the
 * category views that have no entry.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.CategorySuggestionAdapter;
import com.renrafen.mall.category.bean.SearchSuggestionItem;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CategorySuggestionHolder extends BaseVHolder<SearchSuggestionItem, CategorySuggestionAdapter> {

    @BindView(R2.id.text)
    TextView mSuggestKey;
    @BindView(R2.id.text_property1)
    TextView mSuggestKeyPro1;
    @BindView(R2.id.text_property2)
    TextView mSuggestKeyPro2;
    @BindView(R2.id.text_property3)
    TextView mSuggestKeyPro3;

    /**
     * Shared by the row and all three category views. A view with a null tag is ignored, and a
     * non-null tag must be a String, as the cast assumes.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v.getTag() != null) {
                adapter.onSearchWord((String) v.getTag());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public CategorySuggestionHolder(@NonNull Context context, CategorySuggestionAdapter adapter) {
        super(context, R.layout.search_word_item, adapter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindData() {
        mSuggestKey.setText(data.search_value);
        itemView.setTag(data.search_value);
        itemView.setOnClickListener(itemClickListener);

        TextView[] propertyViewArray = new TextView[]{mSuggestKeyPro1, mSuggestKeyPro2, mSuggestKeyPro3};
        // A null category list counts as empty, so all three category views are hidden. Example:
        // with five categories only the first three are shown; with one, views two and three
        // become GONE.
        int keySize = data.category == null ? 0 : data.category.size();
        for (int i = 0; i < propertyViewArray.length; i++) {
            if (i < keySize) {
                String key = data.category.get(i).category_name;
                // Visibility is set back to VISIBLE because this holder may have hidden the view
                // while showing an earlier item.
                propertyViewArray[i].setVisibility(View.VISIBLE);
                propertyViewArray[i].setText(key);
                propertyViewArray[i].setTag(key);
                propertyViewArray[i].setOnClickListener(itemClickListener);
            } else {
                // GONE rather than INVISIBLE, so an unused view takes no space. Its old tag and
                // listener stay set, but a GONE view receives no taps.
                propertyViewArray[i].setVisibility(View.GONE);
            }
        }
    }
}
