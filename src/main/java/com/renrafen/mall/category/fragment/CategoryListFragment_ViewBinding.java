/*
 * Binds the fragment's view fields by id: the constructor looks up each view in source and stores
 * it on the target, and unbind clears the same nine fields. A binding can be unbound once; the
 * target reference is dropped first so a second call fails.
 */
package com.renrafen.mall.category.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.view.CategoryListHeaderView;

public class CategoryListFragment_ViewBinding implements Unbinder {
    private CategoryListFragment target;

    /**
     * findRequiredViewAsType and findRequiredView throw if the id is absent or has the wrong type;
     * the quoted text names the field in that error.
     */
    @UiThread
    public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mHeaderView'", CategoryListHeaderView.class);
        target.mTitleList = Utils.findRequiredViewAsType(source, R.id.title_list, "field 'mTitleList'", RecyclerView.class);
        target.mDataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataList'", RecyclerView.class);
        target.mSuggestionList = Utils.findRequiredViewAsType(source, R.id.suggestion_list, "field 'mSuggestionList'", RecyclerView.class);
        // These three fields are plain View in the fragment, so no type cast is checked.
        target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.layout_error_retry, "field 'mEmptyLayout'");
        target.mEmptyTipView = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mEmptyTipView'", TextView.class);
        target.mEmptyRefreshView = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mEmptyRefreshView'", TextView.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryListFragment target = this.target;
        // A second unbind throws because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mTitleList = null;
        target.mDataList = null;
        target.mSuggestionList = null;
        target.mContentLayout = null;
        target.mEmptyLayout = null;
        target.mEmptyTipView = null;
        target.mEmptyRefreshView = null;
        target.mProgressView = null;
    }
}
