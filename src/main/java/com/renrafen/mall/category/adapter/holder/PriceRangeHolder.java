/*
 * Edits a price range with two number fields and writes each change back into the bound
 * PriceRange. Each field has its own watcher, which parses the text after every edit, stores it as
 * min or max, and passes the range to the adapter's onPriceRangeChanged. bindData detaches both
 * watchers, writes the stored values into the fields and attaches the watchers again. That way
 * only user edits reach the adapter.
 */
package com.renrafen.mall.category.adapter.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.category.adapter.SearchFilterListAdapter;
import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.uibase.adapter.BaseVHolder;

public class PriceRangeHolder extends BaseVHolder<SearchFilterData.PriceRange, SearchFilterListAdapter> {
    @BindView(R2.id.min)
    EditText mMinNumber;
    @BindView(R2.id.max)
    EditText mMaxNumber;

    /**
     * Only afterTextChanged does anything; the other two callbacks are required by TextWatcher and
     * are left empty.
     */
    private TextWatcher minTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field sets the bound value to null instead of a number; other text is
            // converted with StringUtils.toInt. Example: typing "12" runs this twice, storing 1
            // and then 12, and reports the range each time.
            data.min = TextUtils.isEmpty(s) ? null: StringUtils.toInt(s.toString());
            adapter.onPriceRangeChanged(data, true);
        }
    };

    private TextWatcher maxTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Handled the same way as the minimum field, but stored in max; the two values are not
            // compared here.
            data.max = TextUtils.isEmpty(s) ? null: StringUtils.toInt(s.toString());
            adapter.onPriceRangeChanged(data, true);
        }
    };

    public PriceRangeHolder(@NonNull Context context, SearchFilterListAdapter adapter) {
        super(context, R.layout.filter_price_interval_bg, adapter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        // Detach the watchers so filling in the values does not report a change
        mMinNumber.removeTextChangedListener(minTextWatcher);
        mMaxNumber.removeTextChangedListener(maxTextWatcher);
        // A null value empties the field. Because the watchers are detached at this point, setting
        // the text does not write back into data.
        mMinNumber.setText(data.min != null? String.valueOf(data.min): null);
        mMaxNumber.setText(data.max != null? String.valueOf(data.max): null);
        // Attaching only after setText keeps each removal paired with one addition, so each field
        // holds one watcher at a time.
        mMinNumber.addTextChangedListener(minTextWatcher);
        mMaxNumber.addTextChangedListener(maxTextWatcher);
    }
}
