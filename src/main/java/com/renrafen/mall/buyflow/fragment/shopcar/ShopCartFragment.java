/*
 * Shopping-cart screen that serves as the view for ShopCarPresenter: the presenter pushes cart
 * data into showCartData, which builds the list adapter on the first call and updates it
 * afterwards, then refreshes the bottom bar totals and the select-all checkbox. The adapter's
 * isAllSelected flag acts as the screen's mode switch: setEditMode stores the inverse of its
 * argument there, and the edit button flips between a submit bar with pull-to-refresh enabled and
 * a delete/move bar with refresh disabled. Recommended products are cached in the ShopCarHelper
 * singleton and, while the list is scrolling, applied only once it comes to rest. Lifecycle
 * callbacks forward to the presenter and are wrapped in NBS instrumentation calls.
 */
package com.renrafen.mall.buyflow.fragment.shopcar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.buyflow.adapter.shopcar.ShopCarAdapter;
import com.renrafen.mall.buyflow.bean.shopcar.CartItemsBean;
import com.renrafen.mall.buyflow.bean.shopcar.RecommendProductData;
import com.renrafen.mall.buyflow.bean.shopcar.ShowShopCarData;
import com.renrafen.mall.buyflow.shopcar.presenter.ShopCarPresenter;
import com.renrafen.mall.buyflow.tool.PriceFormatter;
import com.renrafen.mall.buyflow.tool.ShopCarHelper;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartRecommendDecoration;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.mvp.TabViewProvider;
import com.renrafen.mall.protocol.receiver.CartQuantityChangeReceiver;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.dialog.CommonDialog;
import com.renrafen.mall.uiwidget.dialog.ListDialog;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickTextView;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

@NBSInstrumented
public class ShopCartFragment extends BaseFragment<ShopCarPresenter> implements ShopCartView,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Screen height from DensityUtils, read once when the class is loaded; once the accumulated
     * scroll offset reaches it, the toolbar shows the scroll title instead of the normal one.
     */
    private static final int scrollTitleThreshold = DensityUtils.getScreenHeight();
    @BindView(R2.id.all_choose)
    CheckBox mChooseAll;
    @BindView(R2.id.action_delete)
    UnableQuickClickTextView mDeleteView;
    @BindView(R2.id.edit)
    TextView mEditView;
    @BindView(R2.id.layout_error_retry)
    ViewStub mErrorRetryStub;
    @BindView(R2.id.shop_list)
    RecyclerView mGoodsListView;
    @BindView(R2.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R2.id.action_fav)
    UnableQuickClickTextView mMoveFavView;
    @BindView(R2.id.progress_wheel_layout)
    View mProgressView;
    @BindView(R2.id.pull_to_refresh)
    SmartRefreshLayout mRefreshView;
    @BindView(R2.id.action_rl)
    RelativeLayout mSubmitLayout;
    @BindView(R2.id.action_submit)
    UnableQuickClickTextView mSubmitView;
    @BindView(R2.id.toolbar_title)
    TextView mToolTitleView;
    @BindView(R2.id.total_account)
    TextView mTotalAcount;
    @BindView(R2.id.total_reduce_price)
    TextView mTotalReducePrice;
    @BindView(R2.id.tool_bar_back)
    View vBack;
    /**
     * Time in milliseconds of the last "submitting" toast; 0 means none has been shown yet.
     * onDataChanged uses it to limit that toast to one per 3000 ms.
     */
    private long lastToastTime;
    private View errorView;
    private boolean pendingRefresh;//滚动结束后需刷新推荐数据
    /**
     * Running sum of vertical scroll deltas since the first item was last fully visible. It is
     * reset to 0 when position 0 is completely visible or the top button is tapped.
     */
    private int scrollOffset;
    private ShopCarAdapter goodsAdapter;
    /**
     * The instance every method here calls; it is built during field initialization, so it already
     * exists before onCreate runs.
     */
    private ShopCarPresenter presenter = new ShopCarPresenter(this);
    /**
     * Last dialog built by showDialog, kept so that a dialog still showing is dismissed before a
     * new one replaces it.
     */
    private CommonDialog dialog;
    /**
     * Only full data-set changes reach this observer. If the last row is on screen and there is no
     * recommend section, the toolbar goes back to the normal title; for example, with 5 rows and
     * the last visible position 4, the test 4 == 5 - 1 passes. It is registered when the adapter
     * is created and unregistered in onDestroy.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The cast holds because the GridLayoutManager set in showCartData extends
            // LinearLayoutManager, and that manager is set before this observer is registered.
            final LinearLayoutManager layoutManager = (LinearLayoutManager) mGoodsListView.getLayoutManager();
            final int lastPosition = layoutManager.findLastVisibleItemPosition();
            final int itemCount = goodsAdapter.getItemCount();
            final boolean hasRecommend = goodsAdapter.hasRecommend();
            final boolean isLastShow = lastPosition == itemCount - 1 && !hasRecommend;
            if (isLastShow) {
                mToolTitleView.setText(R.string.bf_shopcar_title);
            }
        }
    };

    /**
     * Returns the host context as a TabViewProvider when it implements that interface, otherwise
     * null.
     */
    @Nullable
    private TabViewProvider getTabViewProvider() {
        return getContext() instanceof TabViewProvider ? (TabViewProvider) getContext() : null;
    }

    /**
     * One listener shared by the submit, delete, move and edit views, dispatching on the view id.
     * Taps that arrive after the fragment has lost its context do nothing.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (getContext() != null) {
                    int id = v.getId();
                    // When the adapter flag is set, showError switches to edit mode true (submit
                    // bar, refresh enabled). Otherwise exitEditMode switches to edit mode false
                    // (delete and move buttons, refresh disabled).
                    if (id == R.id.edit) {
                        if (isSubmitting()) {
                            showError();
                        } else {
                            exitEditMode();
                        }
                    } else if (id == R.id.action_submit) {
                        // The analytics click event is sent before the selection check, so it is
                        // recorded even when nothing is selected.
                        AnalyticsEventBuilder eventBuilder = AnalyticsEventBuilder.forClickMaterial(getContext());
                        eventBuilder.putString("material_id", "app_cart_submit");
                        eventBuilder.putString("material_name", "app_cart_submit");
                        eventBuilder.track();
                        // The boolean argument chooses which selection the presenter counts:
                        // submit passes true, while delete and move pass false.
                        if (presenter.getSelectedCount(true) == 0) {
                            ToastUtils.showShort(getContext().getString(R.string.bf_shopcar_no_selected_text));
                        } else {
                            presenter.onSubmitClicked();
                        }
                    } else if (id == R.id.action_delete) {
                        if (presenter.getSelectedCount(false) == 0) {
                            ToastUtils.showShort(getContext().getString(R.string.bf_shopcar_need_selected_delete_goods));
                        } else {
                            // The confirmation dialog has no cancel listener; the confirm listener
                            // reads the selection at the moment it is tapped, not when the dialog
                            // is built.
                            showDialog(getContext().getString(R.string.tips),
                                    getContext().getString(R.string.bf_shopcar_confirm_delete_goods),
                                    getContext().getString(R.string.bf_btn_cancel), null,
                                    getContext().getString(R.string.uc_confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSActionInstrumentation.onClickEventEnter(v, this);
                                            List<CartItemsBean> selectedItems = presenter.getSelectedItems(false);
                                            presenter.deleteItems(selectedItems);
                                            NBSActionInstrumentation.onClickEventExit();
                                        }
                                    }, null);
                        }
                    } else if (id == R.id.action_fav) {

                        if (presenter.getSelectedCount(false) == 0) {
                            ToastUtils.showShort(getContext().getString(R.string.bf_shopcar_need_fav_goods));
                        } else {
                            // The same false-flag selection that was counted is handed to the
                            // presenter.
                            List<CartItemsBean> selectedItems = presenter.getSelectedItems(false);
                            presenter.removeUnavailableItems(selectedItems);
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    /**
     * Used when the cart data has no group, so neither the bottom action bar nor the edit button
     * is shown.
     */
    private void hideSubmitArea() {
        mSubmitLayout.setVisibility(View.GONE);
        mEditView.setVisibility(View.GONE);
    }


    /**
     * No spinner is shown here; the adapter is only redrawn, and only once it exists.
     */
    @Override
    public void showLoading() {

        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The mode changes only when the adapter flag is clear. Refresh is disabled in every case, and
     * setEditable(false) also ends any refresh that is running.
     */
    public void exitEditMode() {
        if (!isSubmitting()) {
            setEditMode(false);
        }
        setEditable(false);
    }

    /**
     * Ends the pull-to-refresh header animation.
     */
    @Override
    public void hideLoading() {
        // 加载提示隐藏
        mRefreshView.finishRefresh();
    }

    /**
     * Only hides the retry view, and only when it is currently visible; nothing else is shown.
     */
    @Override
    public void showEmpty() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing once the adapter exists, so the retry view can appear only before any cart data
     * has been shown. A ViewStub can be inflated only once, so later calls just show the view
     * already kept in errorView. The retry listener is set on every call, replacing the earlier
     * one.
     */
    @Override
    public void refreshPrice() {
        if (goodsAdapter != null) {

            return;
        }
        if (errorView == null) {
            errorView = mErrorRetryStub.inflate();

        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        UnableQuickClickTextView btnRetry = errorView.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Hides the retry view before asking the presenter for cart data again with false.
                errorView.setVisibility(View.INVISIBLE);
                if (presenter != null) {
                    presenter.requestCartData(false);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            // Forwarded after super so the presenter sees every result that reaches this fragment.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles only the select-all checkbox, and only once the adapter exists and the fragment is
     * attached. When the adapter allows clicks, the presenter's selectAll gets the new state plus
     * the inverse of the adapter flag, and totals are redrawn when the flag is clear. Otherwise
     * the checkbox is returned to its previous state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.all_choose && goodsAdapter != null) {
            final Activity host = getActivity();
            if (host == null) {
                return;
            }
            if (goodsAdapter.isClickAllowed()) {
                presenter.selectAll(isChecked, !goodsAdapter.isAllSelected());

                if (!goodsAdapter.isAllSelected()) {
                    selectAll();
                }
            } else {
                // The listener is removed around the revert so that setChecked does not call this
                // method again; it is put back afterwards.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(!isChecked);
                buttonView.setOnCheckedChangeListener(this);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ShopCartFragment.class.getName(), "com.renrafen.mall.buyflow.fragment.shopcar.ShopCartFragment", container);
        // Inflated with a null parent, so layout_* attributes on the layout's root are not applied
        // against the container.
        View inflate = inflater.inflate(R.layout.bf_shopcar_layout, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(ShopCartFragment.class.getName(), "com.renrafen.mall.buyflow.fragment.shopcar.ShopCartFragment");
        return inflate;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }

        if (goodsAdapter != null) {
            goodsAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        // Clears the shared singleton, including the cached recommend data, so a later instance of
        // this fragment starts with no cached recommendations.
        ShopCarHelper.getInstance().clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            // The hidden flag is passed on as is; onResume passes false to the same method.
            presenter.onPageShow(hidden);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ShopCartFragment.class.getName(), "com.renrafen.mall.buyflow.fragment.shopcar.ShopCartFragment");
        super.onResume();

        if (presenter != null) {
            presenter.onPageShow(false);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(ShopCartFragment.class.getName(), "com.renrafen.mall.buyflow.fragment.shopcar.ShopCartFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ShopCartFragment.class.getName(), "com.renrafen.mall.buyflow.fragment.shopcar.ShopCartFragment");
        super.onStart();
        if (presenter != null) {
            // Runs on every start, before the resume that calls onPageShow.
            presenter.initCartCache();
        }
        NBSFragmentSession.fragmentStartEnd(ShopCartFragment.class.getName(), "com.renrafen.mall.buyflow.fragment.shopcar.ShopCartFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before any of the setup below touches them.
        ButterKnife.bind(this, view);

        mProgressView.setVisibility(View.GONE);
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);

        // The edit button and the action bar stay hidden until showCartData finds cart groups.
        mEditView.setVisibility(View.GONE);
        mSubmitLayout.setVisibility(View.GONE);
        mMainLayout.setBackgroundColor(getResources().getColor(R.color.bf_jumei_gray_f5));
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mGoodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Applies recommend data that arrived mid-scroll. It reads the copy kept in
                // ShopCarHelper, and the flag is cleared before applying so each deferral is
                // handled once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动完毕后再刷新
                    if (pendingRefresh) {
                        pendingRefresh = false;
                        if (goodsAdapter != null) {
                            goodsAdapter.setRecommendData(ShopCarHelper.getInstance().getRecommendData());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With the threshold at 1920, for example, scrolling down 2000 shows the scroll
                // title; once the first item is fully visible again the offset drops to 0 and the
                // normal title returns. The title is set on every scroll callback.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mGoodsListView.getLayoutManager();
                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPosition == 0) {
                    scrollOffset = 0;
                } else {
                    scrollOffset += dy;
                }

                if (scrollOffset >= scrollTitleThreshold) {
                    mToolTitleView.setText(R.string.bf_shopcar_scroll_title);
                } else {
                    mToolTitleView.setText(R.string.bf_shopcar_title);
                }

            }
        });
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull is passed to the presenter only when the adapter does not exist yet or
                // its flag is clear.
                if (goodsAdapter == null || !goodsAdapter.isAllSelected()) {
                    presenter.onPullRefresh();
                }
            }
        });
        final View.OnClickListener clickListener = createClickListener();
        mSubmitView.setOnClickListener(clickListener);
        mDeleteView.setOnClickListener(clickListener);
        mMoveFavView.setOnClickListener(clickListener);
        // Starts with a selected count of 0 until selectAll writes the real figure.
        mSubmitView.setText(getString(R.string.bf_shopcar_submit, 0));
        mEditView.setOnClickListener(clickListener);
        mChooseAll.setOnCheckedChangeListener(this);

        // Tapping this area toggles the checkbox, which then runs through onCheckedChanged just
        // like a direct tap.
        getView().findViewById(R.id.info_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mChooseAll.setChecked(!mChooseAll.isChecked());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        getView().findViewById(R.id.top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The offset is reset together with the jump so that the title logic starts again
                // from the top.
                mGoodsListView.scrollToPosition(0);
                scrollOffset = 0;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Counterpart of exitEditMode: it switches to edit mode true only when the adapter flag is
     * set, and it always turns pull-to-refresh back on.
     */
    @Override
    public void showError() {
        if (isSubmitting()) {
            this.setEditMode(true);
        }
        setEditable(true);
    }

    /**
     * Syncs the checkbox first, then fills the bottom bar, then publishes the total count. When
     * the check version is "check" and a summary is present, the figures come from that summary;
     * for example, a rebate_total_amount of 0 hides the reduce-price view. Otherwise the count and
     * amount are computed by the presenter.
     */
    @Override
    public void selectAll() {

        if (presenter != null && goodsAdapter != null) {
            deselectAll();
            ShowShopCarData data = goodsAdapter.getShopCarData();

            if (data != null && data.getCartBean() != null) {
                // Writing the literal first keeps a null check version on the else branch instead
                // of throwing.
                if ("check".equals(data.getCheckVersion()) && data.getCartBean().sum != null) {
                    ShowShopCarData.DataBean.Summary price = data.getCartBean().sum;
                    mTotalReducePrice.setVisibility(price.rebate_total_amount != 0 ? View.VISIBLE : View.GONE);
                    mTotalReducePrice.setText(price.rebate_total_amount_desc);
                    mSubmitView.setText(getString(R.string.bf_shopcar_submit, price.quantity));
                    mTotalAcount.setText(data.getCartBean().sum.total_amount_desc);
                } else {
                    mTotalReducePrice.setVisibility(View.GONE);
                    mSubmitView.setText(getString(R.string.bf_shopcar_submit, presenter.getSelectedCount(true)));

                    // The locally computed amount is turned into a string and then formatted by
                    // PriceFormatter.
                    mTotalAcount.setText(PriceFormatter.format(String.valueOf(presenter.getSelectedAmount()), true));
                }
            }
            int totalCount = presenter.getTotalCount();
            setTitleRes(totalCount);

        }
    }

    /**
     * Brings the checkbox in line with the presenter's state; it does not change the selection
     * itself. The listener is removed while doing so, so these setChecked calls never reach
     * onCheckedChanged or the presenter. presenter must be non-null when this runs.
     */
    @Override
    public void deselectAll() {

        mChooseAll.setOnCheckedChangeListener(null);


        //全选框处理
        if (presenter.hasSelectable(!isSubmitting())) {
            mChooseAll.setChecked(presenter.isAllSelected(!isSubmitting()));
            mChooseAll.setEnabled(true);
        } else {
            mChooseAll.setChecked(false);
            mChooseAll.setEnabled(false);
        }
        mChooseAll.setOnCheckedChangeListener(this);
    }

    /**
     * Builds a fresh presenter if the field has been cleared, so callers never get null.
     */
    @Override
    public ShopCarPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ShopCarPresenter(this);
        }
        return presenter;
    }

    /**
     * True only when the adapter exists and its flag is set, which means it is false before the
     * first cart data arrives.
     */
    @Override
    public boolean isSubmitting() {
        return goodsAdapter != null && goodsAdapter.isAllSelected();
    }

    @Override
    public void onDataChanged() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Example: after a toast at t=10000, a call at 11500 is skipped (a gap of 1500) and a call
        // at 13000 shows it again. The 0 check lets the first call through.
        if (lastToastTime == 0 || System.currentTimeMillis() - lastToastTime >= 3000) {
            lastToastTime = System.currentTimeMillis();
            ToastUtils.showShort(activity.getString(R.string.bf_shopcar_submiting_text));
        }
    }

    /**
     * Stores the inverse of isEdit in the adapter flag. With isEdit true, the submit view and
     * amount area show. With isEdit false, the delete view shows, and the move view shows only for
     * a logged-in user. It is a no-op before the adapter exists or after detach.
     */
    private void setEditMode(boolean isEdit) {
        if (goodsAdapter == null || getContext() == null) {
            return;
        }
        goodsAdapter.setAllSelected(!isEdit);
        mSubmitView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ((RelativeLayout.LayoutParams) mSubmitView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, isEdit ? 0 : RelativeLayout.TRUE);
        mDeleteView.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        mMoveFavView.setVisibility(!isEdit && UserSession.isLoggedIn(getContext()) ? View.VISIBLE : View.GONE);
        // This mirrors the submit view's visibility, so it has to run after the submit view is
        // updated above.
        getView().findViewById(R.id.amount_layout).setVisibility(mSubmitView.getVisibility());
        mEditView.setText(getContext().getString(isEdit ? R.string.bf_editor : R.string.complete));
        if (!isEdit) {
            // The move view is enabled only when cart data exists and reports goods that can be
            // moved; its colour is read after setEnabled so that it reflects the new state.
            mMoveFavView.setEnabled(goodsAdapter.getShopCarData() != null && goodsAdapter.getShopCarData().hasCanFavGoods());
            mMoveFavView.setTextColor(getResources().getColor(mMoveFavView.isEnabled() ? R.color.bf_jumeiblack : R.color.bf_jumeihui_cc));
        }
    }

    @Override
    public ShopCarPresenter createPresenter() {
        return new ShopCarPresenter(this);
    }

    /**
     * Paired with onConfirm, which hides the same progress view again.
     */
    @Override
    public void onDismiss2() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter delivers its results only while this is true: the fragment is added and its
     * view exists.
     */
    @Override
    public boolean isEditing() {
        // Reports whether the fragment is still added and its view still exists.
        return isViewActive();
    }

    /**
     * No title is set here; when attached, the count is broadcast through
     * CartQuantityChangeReceiver.
     */
    @Override
    public void setTitleRes(int count) {

        if (getActivity() != null) {
            CartQuantityChangeReceiver.publishQuantity(count);
        }
    }

    @Override
    public View findViewByTag(String tabTag) {
        // Returns null when the host does not provide tab views.
        return getTabViewProvider() != null ? getTabViewProvider().getTabView(tabTag) : null;
    }

    @Override
    public void showDialog(CharSequence title, CharSequence message, CharSequence negative,
                           View.OnClickListener negativeBtnListener, CharSequence positive,
                           View.OnClickListener positiveBtnListener,
                           DialogInterface.OnDismissListener dismissListener) {
        // Returns without showing anything once the fragment is detached.
        if (getContext() == null) {
            return;
        }
        // Ensures only one dialog built here is on screen at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setNegativeButton(negative, negativeBtnListener);
        builder.setPositiveButton(positive, positiveBtnListener);
        builder.setOnDismissListener(dismissListener);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Toggles pull-to-refresh; turning it off also ends a refresh in progress so the header does
     * not stay open.
     */
    @Override
    public void setEditable(boolean slidable) {
        mRefreshView.setEnableRefresh(slidable);
        if (!slidable) {
            mRefreshView.finishRefresh();
        }
    }

    /**
     * A null or empty list does nothing. Otherwise it shows a dialog that cannot be cancelled,
     * listing these items; continue deletes selectedItems with the extra true flag, and cancel
     * only closes the dialog.
     */
    @Override
    public void updateCartItems(final List<CartItemsBean> cannotFavItems, final List<CartItemsBean> selectedItems) {

        if (cannotFavItems == null || cannotFavItems.size() <= 0) {
            return;
        }
        ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.bf_shopcar_cannot_fav_title));
        BaseAdapter adapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return cannotFavItems.size();
            }

            @Override
            public Object getItem(int position) {
                return cannotFavItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused; a new row is inflated only when none is passed in.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(
                            R.layout.bf_paycenter_suit_detail_item, null);
                }
                CartItemsBean model = (CartItemsBean) getItem(position);
                Glide.with(getContext()).load(model.image)
                        .into((ImageView) convertView.findViewById(R.id.deal_icon));
                ((TextView) convertView.findViewById(R.id.pcogi_goodname))
                        .setText(model.item_short_name);
                ((TextView) convertView.findViewById(R.id.pcogi_attr))
                        .setText(model.attr_desc);
                return convertView;
            }
        };
        builder.setAdapter(adapter, null);
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.bf_btn_cancel), null);
        builder.setPositiveButton(getString(R.string.bf_btn_continue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                presenter.deleteItems(selectedItems, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        builder.create().show();
    }

    /**
     * Main entry for cart data. It returns early when there is no presenter or the fragment is
     * detached, hides the retry view, creates or updates the adapter, sets the bar for groups, and
     * refreshes the totals.
     */
    @Override
    public void showCartData(ShowShopCarData data, boolean fromAutoLoad) {

        final FragmentActivity host = getActivity();
        if (presenter == null || host == null) {
            return;
        }

        if (this.errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        if (goodsAdapter == null) {
            goodsAdapter = new ShopCarAdapter(this, data);
            // Two-column grid; each item's span is whatever getItemKind returns, so that value
            // must lie between 1 and 2.
            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return goodsAdapter.getItemKind(position);
                }
            });
            mGoodsListView.setLayoutManager(layoutManager);
            mGoodsListView.addItemDecoration(new ShopCartRecommendDecoration());
            mGoodsListView.setAdapter(goodsAdapter);
            // Registered exactly once, together with the adapter's creation; onDestroy removes it.
            goodsAdapter.registerAdapterDataObserver(adapterObserver);
            //显示缓存的Recommond数据
            RecommendProductData cachedRecommendData = ShopCarHelper.getInstance().getRecommendData();
            if (cachedRecommendData != null) {
                // Passes false so that data taken from the cache is not saved back to it.
                showRecommendProducts(cachedRecommendData, false);
            }
        } else {
            goodsAdapter.setShopCarData(data);
        }

        // Without groups the bar is hidden; if the adapter flag is set at that point, showError
        // returns the screen to edit mode true.
        if (data.hasGroup()) {
            showGroupArea(fromAutoLoad, data);
        } else {
            hideSubmitArea();
            if (isSubmitting()) {
                showError();
            }
        }
        // Runs after every update so the checkbox and totals match the new data.
        selectAll();
    }

    /**
     * Makes the bottom action bar and the edit button visible; the arguments are not read.
     */
    private void showGroupArea(boolean fromAutoLoad, ShowShopCarData data) {
        mSubmitLayout.setVisibility(View.VISIBLE);
        mEditView.setVisibility(View.VISIBLE);
    }

    /**
     * Data from the network is saved to ShopCarHelper before anything else. When the list is
     * scrolling, only pendingRefresh is set, and the scroll listener later applies whatever
     * ShopCarHelper holds at that time, not this argument.
     */
    @Override
    public void showRecommendProducts(RecommendProductData data, boolean fromNetwork) {
        if (fromNetwork) {
            ShopCarHelper.getInstance().saveRecommendData(data);
        }
        //滚动中无法马上更新，标记一下等滚动结束后再更新
        if (mGoodsListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (goodsAdapter != null) {
                goodsAdapter.setRecommendData(data);
            }
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void onConfirm() {
        // Hides the progress view that onDismiss2 shows.
        mProgressView.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the creation step is covered.
        NBSTraceEngine.startTracingInFragment(ShopCartFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ShopCartFragment.class.getName());
    }

    @Override
    public void onPause() {
        // Reports the pause and current visibility before super.onPause.
        NBSFragmentSession.getInstance().fragmentSessionPause(ShopCartFragment.class.getName(), isVisible());
        super.onPause();
    }

}
