/*
 * Connects HelpActivity's three view fields to the inflated layout and routes clicks on the
 * version text to onHelpVersionClick; unbind undoes all of this. The constructor requires every id
 * to be present and of the declared type, and unbind may run only once.
 */
package com.renrafen.mall.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.usercenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View helpVersionView;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_version, "field 'helpVersion' and method 'onHelpVersionClick'");
    target.helpVersion = Utils.castView(view, R.id.help_version, "field 'helpVersion'", TextView.class);
    helpVersionView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been dispatched, so taps landing together count once toward the ten-tap switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
		 NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onHelpVersionClick();
		 NBSActionInstrumentation.onClickEventExit();
      }
    });
    target._linearLayoutJuMeiRule = Utils.findRequiredViewAsType(source, R.id.uc_jumei_rule, "field '_linearLayoutJuMeiRule'", LinearLayout.class);
    target._ImageView = Utils.findRequiredViewAsType(source, R.id.uc_logo_iv, "field '_ImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpVersion = null;
    target._linearLayoutJuMeiRule = null;
    target._ImageView = null;

    helpVersionView.setOnClickListener(null);
    helpVersionView = null;
  }
}
