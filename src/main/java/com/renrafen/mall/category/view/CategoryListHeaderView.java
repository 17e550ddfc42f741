/*
 * Search bar header with a text field, a clear button and a back button, which passes user actions
 * to a SearchListener. Construction inflates the layout into this view, binds the fields, attaches
 * listeners, focuses the field with the soft keyboard, and then loads a hint from stored settings
 * JSON. Typing reports non-blank trimmed text, Enter runs a search, the clear button empties the
 * field, and back asks the listener to go back. The listener is set afterwards through
 * setSearchListener; until then every callback is skipped.
 */
package com.renrafen.mall.category.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.ambersdk.settings.SettingsStore;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.category.R;
import com.renrafen.mall.category.R2;
import com.renrafen.mall.uibase.bean.StaticConfData;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CategoryListHeaderView extends RelativeLayout implements View.OnClickListener {
    @BindView(R2.id.search_input)
    EditText mSearchContentView;
    @BindView(R2.id.edit_delete)
    View mDelView;
    @BindView(R2.id.back)
    View mBackView;
    @BindView(R2.id.search_edit_layout)
    View mInputContentLayout;

    private SearchListener listener;

    public CategoryListHeaderView(Context context) {
        this(context, null);
    }

    public CategoryListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void bindListeners() {
        mDelView.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        // Only the key-down of Enter triggers a search, so one press searches once. Returning
        // false lets the field still handle the key.
        mSearchContentView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    DialogUtils.hideSoftInput(mSearchContentView);
                    performSearch();
                }
                return false;
            }
        });

        mSearchContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has focus and holds text. The
                // setText("") in onClick fires this watcher first, so the GONE set there
                // afterwards is what sticks.
                mDelView.setVisibility(mSearchContentView.hasFocus() && !TextUtils.isEmpty(s) ? VISIBLE : INVISIBLE);
                String text = s.toString().trim();
                // Blank or whitespace-only text is not reported, so emptying the field never
                // reaches onInputChanged. The clear button reports that case through onClearInput
                // instead.
                if (text.length() > 0 && listener != null) {
                    listener.onInputChanged(text);
                }
            }
        });
    }

    private void focusSearchInput() {
        mSearchContentView.setFocusable(true);
        mSearchContentView.setFocusableInTouchMode(true);
        mSearchContentView.requestFocus();
        DialogUtils.showSoftInput(mSearchContentView);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.edit_delete) {
            mSearchContentView.setText("");
            mDelView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onClearInput();
            }
        } else if (id == R.id.back) {
            if (listener != null) {
                listener.onBack();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void performSearch() {
        // The keyword is trimmed and may be empty; the listener decides what an empty search
        // means.
        String keyword = mSearchContentView.getText().toString().trim();
        if (listener != null) {
            listener.onSearch(keyword);
        }
    }

    private void initViews() {
        // Passing true attaches the inflated layout as a child of this view, so ButterKnife can
        // find the bound views under it. Binding must come before bindListeners, which uses those
        // fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.category_list_header, this, true);
        ButterKnife.bind(this, view);

        bindListeners();

        focusSearchInput();

        SettingsStore settings = new SettingsStore(getContext());
        settings.setKey(SettingsUris.SettingKey.AMBER);
        // The stored search config is JSON. An empty string means nothing is stored, and the
        // layout's own hint stays.
        String json = settings.getString("init_search", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                StaticConfData.AppInitData.SearchConfig config = JSON.parseObject(json,
                        StaticConfData.AppInitData.SearchConfig.class);
                if (config != null && !TextUtils.isEmpty(config.default_word)) {
                    mSearchContentView.setHint(config.default_word);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置搜索监听接口
     *
     * @param listener 搜索监听接口
     */
    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public interface SearchListener {
        void onBack();

        void onInputChanged(String text);

        void onClearInput();

        void onSearch(String text);
    }
}
