/*
 * Butter Knife view binding for SearchFilterPopupWindow. The constructor looks up the list and
 * content views in the source view and sends taps on the reset and confirm views to the popup's
 * single onClick, debounced and wrapped in NBS click instrumentation. unbind clears those fields
 * and listeners, and it can run only once.
 */
package com.renrafen.mall.category.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.category.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchFilterPopupWindow_ViewBinding implements Unbinder {
  private SearchFilterPopupWindow target;

  private View resetView;

  private View confirmView;

  @UiThread
  public SearchFilterPopupWindow_ViewBinding(final SearchFilterPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from source, so the layout must contain
    // list_view, right_content, tv_reset and tv_confirm.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.right_content, "field 'mContentView'");
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    // The view is kept so that unbind can detach its listener later.
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter and exit bracket the target call so the instrumentation sees exactly this click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterPopupWindow target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mContentView = null;

    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
