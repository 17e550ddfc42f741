/*
 * Binds the tag view and the clear view of a SearchHistoryHolder to the history and empty ids, and
 * nulls them on unbind. The tag view must be an AutoChangeLineView, while the clear view may be
 * any View.
 */
package com.renrafen.mall.category.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.view.AutoChangeLineView;

public class SearchHistoryHolder_ViewBinding implements Unbinder {
    private SearchHistoryHolder target;

    @UiThread
    public SearchHistoryHolder_ViewBinding(SearchHistoryHolder target, View source) {
        this.target = target;

        target.dataListView = Utils.findRequiredViewAsType(source, R.id.history, "field 'dataListView'", AutoChangeLineView.class);
        // Only existence is checked here, which is why emptyView can be of any view type.
        target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryHolder target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataListView = null;
        target.emptyView = null;
    }
}
