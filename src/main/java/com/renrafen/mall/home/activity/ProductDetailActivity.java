/*
 * Shows one product's detail page. On create it binds views, builds the H5 web section, registers
 * for cart-count broadcasts and asks the ProductDetailPresenter for the detail and the SKU list;
 * comments are requested later. The presenter answers through the ProductDetailView callbacks
 * (showDetail, showSkuList, showComments, showSkuSelected, showError, hideLoading). These fill the
 * banner, price, SKU, property and cart-bar views from the shared productDetail and skuList
 * fields. Detail and SKU list are loaded independently, so whichever arrives first is kept and the
 * other callback merges it, while showing a detail also reports view events to several analytics
 * loggers.
 */
package com.renrafen.mall.home.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.addcart.data.SkuListBean;
import com.renrafen.mall.addcart.data.SkuSelectEvent;
import com.renrafen.mall.baselib.analytics2.EventBuilder;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.R2;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.home.callback.ProductDetailPresenter;
import com.renrafen.mall.home.view.home.ProductDetailView;
import com.renrafen.mall.home.view.productdetail.ProductAddShopCartView;
import com.renrafen.mall.home.view.productdetail.ProductAdditionInfoView;
import com.renrafen.mall.home.view.productdetail.ProductBannerView;
import com.renrafen.mall.home.view.productdetail.ProductCommentDetailListView;
import com.renrafen.mall.home.view.productdetail.ProductCommentView;
import com.renrafen.mall.home.view.productdetail.ProductCoreInfoView;
import com.renrafen.mall.home.view.productdetail.ProductPropertiesView;
import com.renrafen.mall.protocol.receiver.CartQuantityChangeReceiver;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.AmberNestedScrollView;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.renrafen.mall.web.AmberWebView;
import com.renrafen.mall.web.PageLoadListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> implements ProductDetailView, View.OnClickListener {

    @BindView(R2.id.lay_top)
    View mToolBarView;

    @BindView(R2.id.my_favourite)
    ImageView mFavouriteView;

    @BindView(R2.id.top_banner_view)
    ProductBannerView mBannerView;

    @BindView(R2.id.product_coreinfo_view)
    ProductCoreInfoView mCoreInfoView;

    @BindView(R2.id.goods_rules_view)
    ProductAdditionInfoView mAdditionalInfoView;

    @BindView(R2.id.vs_properties_layout)
    ProductPropertiesView mPropertiesView;

    @BindView(R2.id.bottom_layout)
    ProductAddShopCartView mAddShopCartView;

    @BindView(R2.id.empty_layout)
    View mEmptyView;

    @BindView(R2.id.tv_error_msg)
    TextView mEmptyText;

    @BindView(R2.id.btn_retry)
    View mRetryView;

    @BindView(R2.id.scrollview)
    AmberNestedScrollView mContentScrollView;

    @BindView(R2.id.new_short_comment_list)
    ProductCommentView mCommentList;

    @BindView(R2.id.detail_comment)
    ProductCommentDetailListView mCommentDetailListView;

    @BindView(R2.id.scrolltop_btn)
    View mScrollToTopView;

    @BindView(R2.id.h5_container)
    LinearLayout mH5ContainerView;

    /**
     * Last detail handed to showDetail; null until then or when the load returned nothing.
     * showSkuSelected, setLoading and the favourite click read its fields directly.
     */
    private ProductDetailBean productDetail;
    /**
     * Latest SKU list from the presenter. It is kept so showDetail can apply it when the list
     * arrived before the detail, and its default SKU is rewritten as the user picks SKUs.
     */
    private SkuListBean skuList;

    /**
     * Overlay inflated once from float_stub by initProgressView and reused on later calls; tapping
     * it hides it.
     */
    private View floatView;
    /**
     * Web view inside the H5 header added by initH5Container; it has to exist before
     * showProductDetail loads h5_detail into it.
     */
    private AmberWebView webView;
    private ProgressBar progressBar;
    private AppEventsLogger appEventsLogger;

    /**
     * Registered in onCreate and unregistered in onDestroy; each broadcast count goes straight to
     * the cart badge of the bottom bar.
     */
    private CartQuantityChangeReceiver cartQuantityReceiver = new CartQuantityChangeReceiver() {
        @Override
        protected void onQuantityChanged(int count, Intent intent) {
            mAddShopCartView.setCartCount(count);
        }
    };

    // 从 popup / task 页面进入时，显示只保留最后一个操作按钮的浮层
    private void initProgressView() {
        // Nothing happens unless the intent params carry a from value of exactly popup,
        // task_detail or task_list; any other or empty value leaves the overlay untouched.
        if (presenter.getParams() != null) {
            String from = presenter.getParams().get("from");
            if (!TextUtils.isEmpty(from)) {
                String[] names = {"popup", "task_detail", "task_list"};
                boolean isFind = false;
                for (String str : names) {
                    if (str.equals(from)) {
                        isFind = true;
                        break;
                    }
                }
                if (isFind) {
                    // A ViewStub can be inflated only once, so the inflated view is cached and
                    // later calls just rebind it.
                    if (floatView == null) {
                        floatView = ((ViewStub) findViewById(R.id.float_stub)).inflate();
                        floatView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                floatView.setVisibility(View.GONE);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                    boolean isSoldout = false;
                    ProductAddShopCartView bottomLayout = floatView.findViewById(R.id.bottom_layout);
                    bottomLayout.bindData(productDetail);
                    // The overlay's own cart bar is bound to the same detail, then stripped: every
                    // child except button_layout becomes INVISIBLE, and inside button_layout only
                    // the last button survives, and only if its tag is an ActionMap. With three
                    // buttons where the third carries an ActionMap, buttons 0 and 1 go INVISIBLE,
                    // button 2 stays visible but unclickable, and isSoldout becomes true. If the
                    // last has no such tag, all three go INVISIBLE and isSoldout stays false.
                    for (int idx = 0; idx < bottomLayout.getChildCount(); idx++) {
                        View child = bottomLayout.getChildAt(idx);
                        if (child.getId() != R.id.button_layout) {
                            child.setVisibility(View.INVISIBLE);
                            continue;
                        }
                        ViewGroup btnGroup = (ViewGroup) child;
                        for (int j = 0; j < btnGroup.getChildCount(); j++) {
                            View btn = btnGroup.getChildAt(j);
                            if (btn.getTag() != null && btn.getTag() instanceof SkuListBean.ActionMap && j == btnGroup.getChildCount() - 1) {
                                isSoldout = true;
                                btn.setClickable(false);
                            } else {
                                btn.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // The overlay is shown only when a tagged last button was kept, otherwise it
                    // is GONE; bringToFront lifts it above its sibling views.
                    floatView.setVisibility(isSoldout ? View.VISIBLE : View.GONE);
                    if (isSoldout) {
                        floatView.bringToFront();
                    }
                }
            }
        }
    }

    private void requestProductDetail() {
        // Params are re-read from the intent on every call, so the retry button restarts the same
        // requests as the first load; detail and SKU list may answer in either order.
        presenter.initParams(getIntent().getExtras());
        presenter.loadProductDetail();
        presenter.loadSkuList();
    }

    private void initH5Container() {
        // The header is inflated without a parent and inserted at index 0, above any children the
        // container already has. The container stays hidden until a detail with h5_detail arrives.
        View v = LayoutInflater.from(this).inflate(R.layout.product_detail_h5_header, null);
        TextView textView = v.findViewById(R.id.text);
        // Two spaces on each side pad the localized title.
        textView.setText(String.format("  %s  ", getString(R.string.bf_view_details)));
        progressBar = v.findViewById(R.id.progressBar);

        mH5ContainerView.addView(v, 0);
        mH5ContainerView.setVisibility(View.GONE);

        webView = v.findViewById(R.id.webview);

        // 页面加载时显示进度条
        webView.setPageListener(new PageLoadListener() {
            @Override
            public void onPageStarted(AmberWebView webView, String url) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(AmberWebView webView, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setScrollBarSize(10);
    }

    private void trackViewItem() {
        // item_id comes from the presenter params, not from the loaded detail.
        Map params = new HashMap();
        params.put("item_id", presenter.getParams().get("item_id"));
        EventBuilder.reporter.logEvent("view_item", params);
    }

    private void showProductDetail() {
        // Switches from the empty view to the content; reached only from showDetail with a
        // non-null detail.
        mContentScrollView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        // 有视频时将视频作为第一张轮播图
        if (productDetail.video_info != null && !TextUtils.isEmpty(productDetail.video_info.url)) {
            // The entry goes into the detail's own image list, created when absent, so the video
            // becomes banner item 0; a detail with a video URL but no images yields a one-item
            // banner.
            if (productDetail.product_imgs == null) {
                productDetail.product_imgs = new ArrayList<>();
            }
            ProductDetailBean.ProductBannerPic productBannerPic = new ProductDetailBean.ProductBannerPic();
            productBannerPic.url = productDetail.video_info.head_img;
            productBannerPic.video_url = productDetail.video_info.url;
            productBannerPic.isVideo = true;
            productDetail.product_imgs.add(0, productBannerPic);
        }
        mBannerView.setPicList(productDetail.product_imgs);
        mCoreInfoView.bindData(productDetail);

        mAdditionalInfoView.bindData(productDetail);
        mPropertiesView.bindParameters(productDetail);
        mAddShopCartView.bindData(productDetail);

        mToolBarView.bringToFront();

        // The favourite icon appears only when fav_enable is 1; setLoading then sets the icon from
        // is_fav and stores it back as exactly 1 or 0.
        if (productDetail.fav_enable == 1) {
            mFavouriteView.setVisibility(View.VISIBLE);
            setLoading(productDetail.is_fav == 1);
        } else {
            mFavouriteView.setVisibility(View.GONE);
        }

        // Without an h5_detail URL the H5 container keeps the hidden state set in initH5Container.
        if (!TextUtils.isEmpty(productDetail.h5_detail)) {
            mH5ContainerView.setVisibility(View.VISIBLE);
            webView.loadUrl(productDetail.h5_detail);
        }
        trackViewItem();

        // The price string goes through StringUtils.toFloat; without a price object the logged
        // amount is 0.
        trackContentView(productDetail.type, productDetail.product_id, productDetail.product_name, productDetail.price != null ? StringUtils.toFloat(productDetail.price.sell_price).floatValue() : 0);
    }

    /**
     * true gives the generic empty text used by hideLoading, false gives the not-found text used
     * when the detail is null.
     */
    private void showEmptyState(boolean isHomeLayout) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyText.setText(isHomeLayout ? R.string.home_empty_layout_text : R.string.product_details_not_found);
    }

    @Override
    public void showDetail(ProductDetailBean detail) {
        // Assigned before the null check, so a null result also clears any earlier detail.
        productDetail = detail;
        if (detail == null) {
            showEmptyState(false);
        } else {
            // Comments are requested only once a detail exists; showComments later binds them
            // against this same detail.
            presenter.loadComments();
            showProductDetail();
            // If the SKU list answered first, it is applied now that the detail views are bound.
            if (skuList != null) {
                showSkuList(skuList);
            }
            presenter.saveScanHistory();
            // The overlay comes last because it binds its own cart bar to the detail just stored.
            initProgressView();
        }
        onConfirm();
    }

    @Override
    public void showSkuList(SkuListBean skuList) {
        this.skuList = skuList;
        if (skuList != null) {
            // A skuid extra in the intent overrides the list's default; when it is absent or
            // empty, the list's own default stays.
            String skuId = getIntent().getStringExtra("skuid");
            skuId = TextUtils.isEmpty(skuId) ? this.skuList.getDefault_sku() : skuId;

            // Written back before presenter.findDefaultSku() is asked; if no SKU is found, a null
            // name is passed to the SKU text.
            this.skuList.setDefault_sku(skuId);
            SkuListBean.SkuDetail detail = presenter.findDefaultSku();
            mAdditionalInfoView.updateSkuText(this.skuList, detail, detail == null ? null : detail.getName());
        }
    }

    @Override
    public void showComments(ProductCommentList comments) {
        mCommentList.bindData(productDetail, comments);
    }

    @Override
    public void showError() {
        // Hides the main content and the H5 part and shows the full comment list bound to the
        // current detail. The back and scroll-to-top handlers decide what to do from this list's
        // visibility.
        mContentScrollView.setVisibility(View.GONE);
        mH5ContainerView.setVisibility(View.GONE);

        mCommentDetailListView.setVisibility(View.VISIBLE);
        mCommentDetailListView.bindData(productDetail);
    }

    @Override
    public void hideLoading() {
        // Ends the loading state and shows the generic empty message rather than the not-found
        // one.
        onConfirm();
        showEmptyState(true);
    }

    @Override
    public View getContentView() {
        return mScrollToTopView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code given to the login route in onClick, so a successful login
        // completes the favourite toggle the user asked for.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            presenter.toggleFavorite();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends system back through the toolbar button so both behave the same: close the comment
        // list if it is open, else finish.
        mToolBarView.findViewById(R.id.left_bt).performClick();
    }

    @Override
    @OnClick({R2.id.btn_retry, R2.id.left_bt, R2.id.my_favourite, R2.id.scrolltop_btn})
    public void onClick(View v) {
        // Dispatch is by view id; other ids do nothing beyond the instrumentation enter/exit pair.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.my_favourite) {
            // Logged-out users go to the login route, and the toggle resumes in onActivityResult.
            if (UserSession.isLoggedIn(this)) {
                presenter.toggleFavorite();

                // 只在点击加购的时候打点,取消加购不需要
                if (productDetail.is_fav != 1) {
                    trackAddToWishlist(productDetail.type, productDetail.product_id, productDetail.product_name, productDetail.price != null ? StringUtils.toFloat(productDetail.price.sell_price).floatValue() : 0);
                }
            } else {
                AmberRouteBuilder builder = AmberRouteBuilder.open("ambermall://page/login");
                builder.setRequestCode(1000);
                builder.start(this);
            }
        } else if (v.getId() == R.id.btn_retry) {
            // Retry repeats the whole initial load from the intent extras.
            requestProductDetail();
        } else if (v.getId() == R.id.left_bt) {
            // While the comment list is open, back restores the main content and, when the detail
            // has h5_detail, the H5 container, then scrolls to the top.
            if (mCommentDetailListView.getVisibility() == View.VISIBLE) {
                mContentScrollView.setVisibility(View.VISIBLE);
                if (productDetail != null && !TextUtils.isEmpty(productDetail.h5_detail)) {
                    mH5ContainerView.setVisibility(View.VISIBLE);
                }
                mCommentDetailListView.setVisibility(View.GONE);
                mContentScrollView.scrollTo(0, 0);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.scrolltop_btn) {
            // Scroll-to-top targets whichever of the two lists is showing.
            if (mCommentDetailListView.getVisibility() == View.VISIBLE) {
                mCommentDetailListView.scrollToTop();
            } else {
                mContentScrollView.scrollTo(0, 0);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showSkuSelected(SkuSelectEvent event) {
        // A null event changes nothing.
        if (event == null) {
            return;
        }
        SkuListBean.SkuDetail skuDetail = event.getSelectedSku();
        // With a SKU list, a null selection clears its default SKU; the SKU text gets the event's
        // description either way.
        if (skuList != null) {
            skuList.setDefault_sku(skuDetail == null ? null : skuDetail.getSku());
            mAdditionalInfoView.updateSkuText(skuList, skuDetail, event.getSelectedSkuDesc());
        }

        // Without a selected SKU, the cart buttons and price fall back to the product-level
        // action_map and price. A SKU without a price also uses the product price, and if that is
        // null too the price view is left as it was.
        mAddShopCartView.bindActionButtons(skuDetail == null ? productDetail.action_map : skuDetail.getAction_map());

        if (skuDetail != null && skuDetail.getPrice() != null) {
            mCoreInfoView.setPrice(skuDetail.getPrice().getSell_price(), skuDetail.getPrice().getMarket_price());
        } else if (productDetail.price != null) {
            mCoreInfoView.setPrice(productDetail.price.sell_price, productDetail.price.market_price);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Stores is_fav as 1 for true or 0 for false and shows the matching filled or empty
        // favourite icon.
        productDetail.is_fav = isLoading ? 1 : 0;
        mFavouriteView.setImageResource(isLoading ? R.drawable.goods_fav : R.drawable.goods_not_fav_1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ProductDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_product_detail);
        // Binding has to come before every view field use below; the fields are null until then.
        ButterKnife.bind(this, this);
        // Volume keys adjust the media stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        appEventsLogger = AppEventsLogger.newLogger(this);

        // Hidden until a detail with fav_enable 1 is shown.
        mFavouriteView.setVisibility(View.GONE);
        // This activity is the listener for SKU clicks, comment actions, comment-list actions and
        // cart-bar actions.
        mAdditionalInfoView.setSkuClickListener(this);
        mCommentList.setCallback(this);
        mCommentDetailListView.setListener(this);
        mAddShopCartView.setActionListener(this);

        // Must run before requestProductDetail, since a detail reply loads h5_detail into webView.
        initH5Container();

        mContentScrollView.setScrollListener(new AmberNestedScrollView.ScrollListener() {
            @Override
            public void onScrolled(View view, int dx, int dy, int l, int t) {
                // The banner gets true once dy passes half its height: with a 600 px banner, dy
                // 300 gives false and 301 gives true.
                mBannerView.refreshCurrentItem(mBannerView.getHeight() / 2 < dy);
            }
        });
        // Registered before the first request so cart counts update the badge from the start.
        CartQuantityChangeReceiver.register(this, cartQuantityReceiver);
        requestProductDetail();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner, then unregisters the receiver registered in onCreate.
        mBannerView.recycle();
        CartQuantityChangeReceiver.unregister(this, cartQuantityReceiver);
    }

    @Override
    protected void onPause() {
        // Passes true before pausing, the same value the scroll listener passes when the banner is
        // mostly scrolled away.
        mBannerView.refreshCurrentItem(true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ProductDetailActivity.class.getName());
        super.onResume();
        // Works the banner flag out again from the current scroll offset, undoing the forced true
        // from onPause when at most half the banner is scrolled away.
        mBannerView.refreshCurrentItem(mBannerView.getHeight() / 2 < mContentScrollView.getScrollY());
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void showDetailParams(String skuSelector, Map<String, String> params) {
        // The selector also gets the current banner image view and the cart-bar layout.
        presenter.showSkuSelector(skuSelector, params, mBannerView.getCurrentImageView(), mAddShopCartView.getShopcartLayout());
    }

    /**
     * Sends one add-to-wishlist event each to the Facebook, AppsFlyer and Branch loggers with the
     * same id, type and description. Facebook gets the amount as value with the locale_currency
     * string, while Branch gets only the product id as search query.
     */
    private void trackAddToWishlist(String fb_type, String fb_id, String fb_description, double amount) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", fb_id);
        bundle.putString("fb_content_type", fb_type);
        bundle.putString("fb_description", fb_description);
        bundle.putString("fb_currency", ResourceUtils.getString(R.string.locale_currency));
        appEventsLogger.logEvent("fb_mobile_add_to_wishlist", amount, bundle);

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", amount);
        eventValue.put("af_content_type", fb_type);
        eventValue.put("af_content_id", fb_id);
        eventValue.put("af_description", fb_description);
        AppsFlyerLib.getInstance().trackEvent(this, "af_add_to_wishlist", eventValue);

        BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST);
        branchEvent.setSearchQuery(fb_id);
        branchEvent.logEvent(this);
    }

    /**
     * Same three-logger pattern for a product view. Here Branch also gets the amount as revenue
     * with currency fixed to INR, while the Facebook bundle takes its currency from the
     * locale_currency resource.
     */
    public void trackContentView(String fb_type, String fb_uuid, String fb_description, double amount) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", fb_type);
        bundle.putString("fb_content_id", fb_uuid);
        bundle.putString("fb_description", fb_description);
        bundle.putString("fb_currency", ResourceUtils.getString(R.string.locale_currency));
        appEventsLogger.logEvent("fb_mobile_content_view", amount, bundle);

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", amount);
        eventValue.put("af_content_type", fb_type);
        eventValue.put("af_content_id", fb_uuid);
        eventValue.put("af_description", fb_description);

        AppsFlyerLib.getInstance().trackEvent(this, "af_content_view", eventValue);
        BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM);
        branchEvent.setCurrency(CurrencyType.INR);
        branchEvent.setSearchQuery(fb_uuid);
        branchEvent.setRevenue(amount);
        branchEvent.logEvent(this);
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    @Override
    public String getPageName() {
        return "product_detail";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS instrumentation before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ProductDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ProductDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart() {
        // Start and stop are reported to the NBS state monitor around the normal lifecycle calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(ProductDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ProductDetailActivity.class.getName());
        super.onStop();
    }
}
