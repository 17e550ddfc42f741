/*
 * Binds AmberBrowserActivity's header views and click handlers from an inflated view tree and
 * undoes it on unbind. The constructor looks up each required id, which throws with the quoted
 * field description if the id is missing, stores the view on the activity, and keeps the four
 * clickable views so unbind can detach their listeners. Each click passes through a
 * DebouncingOnClickListener and is forwarded to the activity's onClick. The web view is not bound
 * here because the activity creates it in code. unbind works once; a second call throws.
 */
package com.renrafen.mall.web;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AmberBrowserActivity_ViewBinding implements Unbinder {
  private AmberBrowserActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's own field is cleared separately.
   */
  private View backClickView;

  private View shareClickView;

  private View refreshClickView;

  private View closeClickView;

  @UiThread
  public AmberBrowserActivity_ViewBinding(final AmberBrowserActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'backView' and method 'onClick'");
    target.backView = view;
    backClickView = view;
    // Debouncing drops a repeated click that arrives before the previous click's reset has been
    // posted back on the main thread, so a quick double tap normally runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'shareView' and method 'onClick'");
    target.shareView = view;
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refreshView' and method 'onClick'");
    target.refreshView = view;
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'closeView' and method 'onClick'");
    target.closeView = view;
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Title, error and progress views get no listener, so no extra reference is kept for unbind.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error, "field 'errorView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmberBrowserActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.shareView = null;
    target.refreshView = null;
    target.closeView = null;
    target.titleView = null;
    target.errorView = null;
    target.progressBar = null;

    // Removing the listeners drops the references to target captured by the anonymous click
    // handlers.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
