/*
 * Fills ScanHistoryListActivity's list, empty-state text and refresh-layout fields from the
 * inflated layout, and fails in the constructor if any id is missing or of another type. No
 * listeners are attached here, so unbind only nulls the three fields.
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

public class ScanHistoryListActivity_ViewBinding implements Unbinder {
  private ScanHistoryListActivity target;

  @UiThread
  public ScanHistoryListActivity_ViewBinding(ScanHistoryListActivity target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup points straight at the field to
    // fix.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyView'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanHistoryListActivity target = this.target;
    // Because target is nulled first, a second unbind throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mLoadingLayout = null;
  }
}
