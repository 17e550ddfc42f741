/*
 * Binds SearchListActivity's view fields and click handlers from a layout root and undoes that on
 * unbind. The constructor fills each field by id, wires the delete and back buttons to
 * clearSearchContent and onBackPressed through debounced listeners, and keeps those two views so
 * unbind can detach their listeners. unbind nulls every field and may run only once.
 */
package com.renrafen.mall.category.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.view.SearchSortView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private SearchListActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View editDeleteView;

  private View backView;

  @UiThread
  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout, or one of the wrong type, makes
    // binding fail with an exception naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchSortView = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'mSearchSortView'", SearchSortView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", SmartRefreshLayout.class);
    target.mSearchContentView = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchContentView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'mDelView' and method 'clearSearchContent'");
    target.mDelView = view;
    editDeleteView = view;
    // The debounced listener drops rapid repeat clicks, so a quick double tap runs
    // clearSearchContent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.clearSearchContent();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSearchHeaderView = Utils.findRequiredView(source, R.id.search_edit_layout, "field 'mSearchHeaderView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_error_retry, "field 'mEmptyView'");
    // The back view gets no field; it is bound only for the click, which runs the same
    // onBackPressed as the system back key.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchSortView = null;
    target.mLoadingLayout = null;
    target.mSearchContentView = null;
    target.mDelView = null;
    target.mSearchHeaderView = null;
    target.mTitleView = null;
    target.mEmptyView = null;

    // Listeners are removed so the views no longer reach the activity after unbind.
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
