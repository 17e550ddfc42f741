/*
 * Binds CollectionListActivity's three view fields to their views by ID in the constructor and
 * clears them again in unbind.
 */
package com.renrafen.mall.usercenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectionListActivity_ViewBinding implements Unbinder {
    private CollectionListActivity target;

    @UiThread
    public CollectionListActivity_ViewBinding(CollectionListActivity target, View source) {
        this.target = target;

        // Each lookup is a required one, so a layout that lacks one of these IDs or holds a view
        // of another type fails here rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyView'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the check above and throws
        // instead of running twice.
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mLoadingLayout = null;
    }
}
