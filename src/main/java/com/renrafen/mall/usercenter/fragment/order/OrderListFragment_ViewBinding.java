/*
 * ButterKnife binding that fills OrderListFragment's three view fields from the inflated layout
 * and nulls them again on unbind.
 */
package com.renrafen.mall.usercenter.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.mRefreshGroup = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshGroup'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNoticeView'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderListFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshGroup = null;
        target.mRecyclerView = null;
        target.mNoticeView = null;
    }
}
