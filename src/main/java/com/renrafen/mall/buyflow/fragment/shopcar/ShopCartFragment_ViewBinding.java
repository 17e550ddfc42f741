/*
 * Looks up fifteen views in a fragment's inflated layout and stores each one in a field of the
 * target fragment, then clears them all again on unbind. The constructor must run with the root
 * view after inflation. Unbind may be called only once, because a second call finds the target
 * already cleared and throws.
 */
package com.renrafen.mall.buyflow.fragment.shopcar;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings were already cleared.
   */
  private ShopCartFragment target;

  @UiThread
  public ShopCartFragment_ViewBinding(ShopCartFragment target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife throws, naming the field from the quoted text, if the
    // id is missing from the layout or the view is not of the given class. A rename in the layout
    // must therefore be mirrored here.
    target.mToolTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolTitleView'", TextView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", TextView.class);
    target.mChooseAll = Utils.findRequiredViewAsType(source, R.id.all_choose, "field 'mChooseAll'", CheckBox.class);
    target.mTotalAcount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAcount'", TextView.class);
    target.mTotalReducePrice = Utils.findRequiredViewAsType(source, R.id.total_reduce_price, "field 'mTotalReducePrice'", TextView.class);
    target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.action_submit, "field 'mSubmitView'", UnableQuickClickTextView.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.action_delete, "field 'mDeleteView'", UnableQuickClickTextView.class);
    target.mMoveFavView = Utils.findRequiredViewAsType(source, R.id.action_fav, "field 'mMoveFavView'", UnableQuickClickTextView.class);
    target.mSubmitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'mSubmitLayout'", RelativeLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.goods_listview, "field 'mGoodsListView'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mMainLayout'", RelativeLayout.class);
    target.mErrorRetryStub = Utils.findRequiredViewAsType(source, R.id.viewstub_error_retry, "field 'mErrorRetryStub'", ViewStub.class);
    // These two are stored as plain View with no cast, so any view type in the layout satisfies
    // them.
    target.vBack = Utils.findRequiredView(source, R.id.v_back, "field 'vBack'");
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // Only a repeated unbind reaches this throw, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches any later call.
    this.target = null;

    // Nulling each field bound in the constructor lets the fragment drop its references to the
    // destroyed view tree.
    target.mToolTitleView = null;
    target.mEditView = null;
    target.mChooseAll = null;
    target.mTotalAcount = null;
    target.mTotalReducePrice = null;
    target.mSubmitView = null;
    target.mDeleteView = null;
    target.mMoveFavView = null;
    target.mSubmitLayout = null;
    target.mRefreshView = null;
    target.mGoodsListView = null;
    target.mMainLayout = null;
    target.mErrorRetryStub = null;
    target.vBack = null;
    target.mProgressView = null;
  }
}
