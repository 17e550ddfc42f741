/*
 * Connects ProductDetailActivity's annotated fields to views in its layout and routes four buttons
 * to its onClick. The constructor looks each view up in source by id, casting where the field type
 * is narrower than View. It wraps the favourite, retry, scroll-to-top and back buttons in
 * debouncing listeners that also report to the NBS instrumentation. Those four views are kept so
 * unbind can remove their listeners after nulling every field, and a second unbind throws.
 */
package com.renrafen.mall.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.view.productdetail.ProductAddShopCartView;
import com.renrafen.mall.home.view.productdetail.ProductAdditionInfoView;
import com.renrafen.mall.home.view.productdetail.ProductBannerView;
import com.renrafen.mall.home.view.productdetail.ProductCommentDetailListView;
import com.renrafen.mall.home.view.productdetail.ProductCommentView;
import com.renrafen.mall.home.view.productdetail.ProductCoreInfoView;
import com.renrafen.mall.home.view.productdetail.ProductPropertiesView;
import com.renrafen.mall.uiwidget.AmberNestedScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ProductDetailActivity target;

    /**
     * The four clickable views are kept only so unbind can clear their listeners.
     */
    private View viewMyFavourite;

    private View viewBtnRetry;

    private View viewScrolltopBtn;

    private View viewLeftBt;

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails here rather than leaving a null field.
        target.mToolBarView = Utils.findRequiredView(source, R.id.lay_top, "field 'mToolBarView'");
        // One view serves as both field and click target; the description names both for the error
        // message.
        view = Utils.findRequiredView(source, R.id.my_favourite, "field 'mFavouriteView' and method 'onClick'");
        target.mFavouriteView = Utils.castView(view, R.id.my_favourite, "field 'mFavouriteView'", ImageView.class);
        viewMyFavourite = view;
        // DebouncingOnClickListener drops rapid repeat clicks, then forwards to the activity's
        // onClick inside the NBS enter/exit pair.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // findRequiredViewAsType also checks the view's class and throws if it does not match the
        // field type.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.top_banner_view, "field 'mBannerView'", ProductBannerView.class);
        target.mCoreInfoView = Utils.findRequiredViewAsType(source, R.id.product_coreinfo_view, "field 'mCoreInfoView'", ProductCoreInfoView.class);
        target.mAdditionalInfoView = Utils.findRequiredViewAsType(source, R.id.goods_rules_view, "field 'mAdditionalInfoView'", ProductAdditionInfoView.class);
        target.mPropertiesView = Utils.findRequiredViewAsType(source, R.id.vs_properties_layout, "field 'mPropertiesView'", ProductPropertiesView.class);
        target.mAddShopCartView = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mAddShopCartView'", ProductAddShopCartView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mEmptyText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mRetryView' and method 'onClick'");
        target.mRetryView = view;
        viewBtnRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mContentScrollView'", AmberNestedScrollView.class);
        target.mCommentList = Utils.findRequiredViewAsType(source, R.id.new_short_comment_list, "field 'mCommentList'", ProductCommentView.class);
        target.mCommentDetailListView = Utils.findRequiredViewAsType(source, R.id.detail_comment, "field 'mCommentDetailListView'", ProductCommentDetailListView.class);
        view = Utils.findRequiredView(source, R.id.scrolltop_btn, "field 'mScrollToTopView' and method 'onClick'");
        target.mScrollToTopView = view;
        viewScrolltopBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mH5ContainerView = Utils.findRequiredViewAsType(source, R.id.h5_container, "field 'mH5ContainerView'", LinearLayout.class);
        // left_bt has no field in the activity: only its listener is bound, and the view is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.left_bt, "method 'onClick'");
        viewLeftBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onClick(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // target is nulled on the first call, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared so the activity no longer holds its views once unbound.
        target.mToolBarView = null;
        target.mFavouriteView = null;
        target.mBannerView = null;
        target.mCoreInfoView = null;
        target.mAdditionalInfoView = null;
        target.mPropertiesView = null;
        target.mAddShopCartView = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mRetryView = null;
        target.mContentScrollView = null;
        target.mCommentList = null;
        target.mCommentDetailListView = null;
        target.mScrollToTopView = null;
        target.mH5ContainerView = null;

        // Listeners are detached from the kept views so they stop forwarding clicks to the
        // activity.
        viewMyFavourite.setOnClickListener(null);
        viewMyFavourite = null;
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
        viewScrolltopBtn.setOnClickListener(null);
        viewScrolltopBtn = null;
        viewLeftBt.setOnClickListener(null);
        viewLeftBt = null;
    }
}
