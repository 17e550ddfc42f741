/*
 * Runs the home page: a two-span card list with pull-to-refresh and load-more, a promo marquee and
 * a left floating promo bar. onViewCreated binds the views, sets up the grid and refresh
 * listeners, then asks HomePresenter for cards through requestData and for promo data through
 * refreshUserState. The presenter answers through showCards, showMoreCards, showEmpty and
 * showPromo, and each of these returns early once isViewActive is false. The cards list is shared
 * by showCards, the adapter and getPageName. countDownTimer is shared by showPromo and onDestroy.
 * Login changes, resume and being shown again each reload the promo.
 */
package com.renrafen.mall.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.R2;
import com.renrafen.mall.home.adapter.home.HomeAdapter;
import com.renrafen.mall.home.bean.home.CardBean;
import com.renrafen.mall.home.bean.home.HomePromoBean;
import com.renrafen.mall.home.callback.HomePresenter;
import com.renrafen.mall.home.view.home.AutoHideViewLayout;
import com.renrafen.mall.home.view.home.HomeItemDecoration;
import com.renrafen.mall.home.view.home.HomeView;
import com.renrafen.mall.networksdk.device.NetworkUtils;
import com.renrafen.mall.protocol.receiver.LoginStatusReceiver;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.CountDownHelper;
import com.renrafen.mall.uiwidget.MarqueeView;
import com.renrafen.mall.uiwidget.util.StatusBarUtils;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.video.AmberVideoView;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * BaseFragment gets its presenter from createPresenter, so presenter is built from this fragment
 * as its view.
 */
@NBSInstrumented
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {

    /**
     * The bound fields are filled by HomeFragment_ViewBinding when ButterKnife.bind runs in
     * onViewCreated, and set back to null on unbind.
     */
    @BindView(R2.id.content_layout)
    View mContentLayout;
    @BindView(R2.id.tv_go_search)
    TextView mSearchView;
    /**
     * Refresh layout whose header triggers a reset load and whose footer triggers an appending
     * load.
     */
    @BindView(R2.id.loading_layout)
    SmartRefreshLayout mXRefreshView;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.homeTitle)
    TextView mHeaderTitleView;
    @BindView(R2.id.header_title_layout)
    View mHeaderLayout;
    /**
     * Inflated at most once, by showEmptyView; after that the inflated view is reused through
     * emptyView.
     */
    @BindView(R2.id.empty_layout)
    ViewStub mEmptyViewStub;
    @BindView(R2.id.progress_view)
    View mProgressView;
    @BindView(R2.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R2.id.home_root_layout)
    AutoHideViewLayout mAutoHideViewLayout;
    @BindView(R2.id.left_float_bar)
    View mLeftFloatBar;
    /**
     * Null until the first showEmptyView call. It is kept because a ViewStub can be inflated only
     * once.
     */
    View emptyView;
    /**
     * Null until showCards receives a non-empty list. A reset load replaces it and a later page is
     * appended in place. The same object is handed to the adapter.
     */
    private List<CardBean> cards;
    /**
     * Recreated by showPromo for each positive count_down, and cancelled before it is replaced and
     * in onDestroy.
     */
    private CountDownHelper countDownTimer;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView. Both login and logout only
     * reload the promo.
     */
    private LoginStatusReceiver loginStatusReceiver = new LoginStatusReceiver() {
        @Override
        protected void onLoggedIn(Context context, Intent intent) {
            HomeFragment.this.refreshUserState();
        }

        @Override
        protected void onLoggedOut(Context context, Intent intent) {
            HomeFragment.this.refreshUserState();
        }
    };

    /**
     * Stops both the header and the footer animation, whichever one is running, and hides the
     * progress view through onConfirm. Each result callback calls this first, so the spinners stop
     * even when no data comes back.
     */
    private void finishRefreshing() {
        mXRefreshView.finishRefresh();
        mXRefreshView.finishLoadMore();
        onConfirm();
    }

    /**
     * true picks the home empty text (from showEmpty), false the product-empty text (used by
     * showCards and showMoreCards when no cards are stored). The content layout is hidden while
     * the empty view shows.
     */
    private void showEmptyView(boolean showHomeEmptyLayout) {
        if (emptyView == null) {
            emptyView = mEmptyViewStub.inflate();
        }

        TextView emptyMessage = emptyView.findViewById(R.id.tv_error_msg);
        TextView emptyBtn = emptyView.findViewById(R.id.btn_retry);
        emptyMessage.setText(getString(showHomeEmptyLayout ? R.string.home_empty_layout_text : R.string
                .product_empty));
        emptyBtn.setText(getString(R.string.home_empty_layout_btn_text));

        // A new listener replaces the old one on each call. Without a network the click does
        // nothing and the empty view stays. Otherwise it is hidden and a reset load with progress
        // starts.
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                emptyView.setVisibility(View.GONE);
                requestData(true, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        emptyView.setVisibility(View.VISIBLE);
        emptyView.bringToFront();
        mContentLayout.setVisibility(View.GONE);
    }

    /**
     * Reloads only the promo, not the cards; the result arrives in showPromo.
     */
    public void refreshUserState() {
        presenter.loadPromo();
    }

    @Override
    public void showMoreCards(boolean showProgress, List<CardBean> cards) {
        // The presenter may answer after the view is gone, so results are dropped then.
        if (!isViewActive()) {
            return;
        }
        finishRefreshing();
        // The passed list is not merged. Beyond stopping refresh, this only shows the
        // product-empty layout when no cards have been stored yet.
        if (this.cards == null) {
            showEmptyView(false);
        }
    }

    @Override
    public void showEmpty() {
        if (!isViewActive()) {
            return;
        }
        finishRefreshing();
        showEmptyView(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(HomeFragment.class.getName(),
                "com.renrafen.mall.home.fragment.HomeFragment", container);
        View view = inflater.inflate(R.layout.frag_mall_home, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(HomeFragment.class.getName(),
                "com.renrafen.mall.home.fragment.HomeFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        // Only the children currently attached to the RecyclerView are searched, so video views of
        // scrolled-off items are not released here.
        if (mRecyclerView.getAdapter() != null) {
            ((HomeAdapter) mRecyclerView.getAdapter()).stopCountDown();
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                AmberVideoView videoView = mRecyclerView.getChildAt(i).findViewById(R.id.video_view);
                if (videoView != null) {
                    videoView.release();
                }
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated, so a recreated view does not leave a second
        // receiver registered.
        LoginStatusReceiver.unregister(getContext(), loginStatusReceiver);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again restarts the marquee, refits the header padding to the status bar and
        // refetches the promo. Being hidden stops the marquee.
        if (!hidden) {
            if (mMarqueeView != null && mMarqueeView.getVisibility() == View.VISIBLE) {
                mMarqueeView.startFlipping();
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mHeaderLayout.setTag(null);
                mHeaderLayout.setPadding(0, 0, 0, 0);
                StatusBarUtils.fitStatusBar(mHeaderLayout);
            }
            refreshUserState();
        } else {
            if (mMarqueeView != null && mMarqueeView.getVisibility() == View.VISIBLE) {
                mMarqueeView.stopFlipping();
            }
        }
        // The adapter's carousel is paused exactly while the fragment is hidden.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            ((HomeAdapter) mRecyclerView.getAdapter()).setCarouselPaused(hidden);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(HomeFragment.class.getName(), "com.renrafen.mall.home.fragment.HomeFragment");
        super.onResume();
        // A hidden fragment skips this; it refreshes in onHiddenChanged when it is shown.
        if (!isHidden()) {
            refreshUserState();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(HomeFragment.class.getName(), "com.renrafen.mall.home.fragment.HomeFragment");

    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        mProgressView.setVisibility(View.GONE);
        // Two spans, so type-4 items pair up side by side. For view types [0,4,4,4], the rows are
        // item0 alone, then item1 with item2, then item3 in a half-filled row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 4 take one column, all others the full row
                return ((HomeAdapter) mRecyclerView.getAdapter())
                        .getItemViewType(position) == 4 ? 1 : layoutManager
                        .getSpanCount();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HomeItemDecoration());

        // The title is both the content and the measured view, and the header layout is the
        // background that switches between the expanded and collapsed colors.
        mAutoHideViewLayout.setContentView(mHeaderTitleView);
        mAutoHideViewLayout.setMeasuredView(mHeaderTitleView);
        mAutoHideViewLayout.setBackgroundView(mHeaderLayout);
        mAutoHideViewLayout.setExpandedColor(Color.parseColor("#FFAD00"));
        mAutoHideViewLayout.setCollapsedColor(getResources().getColor(R.color.white));

        mXRefreshView.setEnableRefresh(true);
        mXRefreshView.setEnableLoadMore(true);
        // A pull reloads from the start without the progress overlay, while the footer appends the
        // next page.
        mXRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        mXRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false, false);
            }
        });
        mSearchView.setVisibility(View.GONE);
        // The first load resets the list and shows progress. The promo load and the receiver
        // registration follow once the views are bound.
        requestData(true, true);

        refreshUserState();
        LoginStatusReceiver.register(getContext(), loginStatusReceiver);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public String getPageName() {
        // Joins card ids with commas; card ids 3, 7 and 9 give "3,7,9". With no cards the result
        // is an empty string.
        StringBuilder pageName = new StringBuilder();
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                pageName.append(cards.get(i).id);
                if (i < cards.size() - 1) {
                    pageName.append(",");
                }
            }
            return pageName.toString();
        }

        return "";
    }

    /**
     * reset true makes showCards replace the list and false makes it append. isShowProgress is
     * passed through to the presenter.
     */
    private void requestData(boolean reset, boolean isShowProgress) {
        presenter.loadNavPage(reset, isShowProgress);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void showCards(boolean reset, List<CardBean> cardBeanList) {
        if (!isViewActive()) {
            return;
        }
        finishRefreshing();
        // An empty result keeps any cards already shown. The empty layout appears only when
        // nothing is stored.
        if (cardBeanList == null || cardBeanList.isEmpty()) {
            if (cards == null || cards.isEmpty()) {
                showEmptyView(false);
            }
            return;
        }

        // On append, the new items go into the list object the adapter already holds, and setCards
        // below is called with that same list.
        if (cards == null || reset) {
            cards = cardBeanList;
        } else {
            cards.addAll(cardBeanList);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        mContentLayout.setVisibility(View.VISIBLE);
        // The adapter is created once and then only given the card list again.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(new HomeAdapter(this));
        }

        ((HomeAdapter) mRecyclerView.getAdapter()).setCards(cards);
    }

    /**
     * Shows the progress view; onConfirm hides it again.
     */
    @Override
    public void onDismiss2() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPromo(final HomePromoBean promo) {
        if (!isViewActive()) {
            return;
        }

        //跑馬灯
        if (promo != null && promo.dynamic_info != null && promo.dynamic_info.size() > 0) {
            mMarqueeView.setVisibility(View.VISIBLE);
            mMarqueeView.bringToFront();
            mMarqueeView.startWithList(promo.dynamic_info);
            if (!isResumed()) {
                mMarqueeView.stopFlipping();
            }
        } else {
            mMarqueeView.setVisibility(View.GONE);
        }

        // Cancelling before any new promo leaves at most one countdown writing to text_2.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        //新人领取礼包
        if (promo == null || promo.hover_info == null) {
            mLeftFloatBar.setVisibility(View.GONE);
        } else {
            mLeftFloatBar.setVisibility(View.VISIBLE);
            mLeftFloatBar.bringToFront();
            TextView descText = mLeftFloatBar.findViewById(R.id.text_1);
            descText.setText(promo.hover_info.desc);

            TextView countdownText = (TextView) mLeftFloatBar.findViewById(R.id.text_2);
            int countdown = promo.hover_info.count_down;
            // A count_down of zero or less hides the countdown text instead of starting a timer.
            if (countdown > 0) {
                countDownTimer = new CountDownHelper(this, countdownText, countdown);
                countDownTimer.start();
                countdownText.setVisibility(View.VISIBLE);
            } else {
                countdownText.setVisibility(View.GONE);
            }

            // The icon is center-cropped to a 36dp square.
            Glide.with(getContext()).load(promo.hover_info.icon).centerCrop().override(DensityUtils.dp2px(36.0F),
                    DensityUtils.dp2px(36.0F)).into((ImageView) mLeftFloatBar.findViewById(R
                    .id.image));

            // The click opens the hover link and tracks a click event with the same fields as the
            // view event below.
            mLeftFloatBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AmberRouteBuilder.open(promo.hover_info.link).start(getContext());
                    AnalyticsEventBuilder clickEvent = AnalyticsEventBuilder.forClickMaterial(getContext());
                    clickEvent.putString("page_type", "bonus_new_user " + "");
                    clickEvent.putString("material_id", "bonus_go");
                    clickEvent.putString("material_type", "button");
                    clickEvent.putString("material_name", "bonus_go");
                    clickEvent.putString("material_link", promo.hover_info.link);
                    clickEvent.track();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // A view event is tracked on every showPromo that shows the bar, which includes each
            // resume, each time the fragment is shown and each login change.
            AnalyticsEventBuilder viewEvent = AnalyticsEventBuilder.forViewMaterial(getContext());
            viewEvent.putString("page_type", "bonus_new_user " + "");
            viewEvent.putString("material_id", "bonus_go");
            viewEvent.putString("material_type", "button");
            viewEvent.putString("material_name", "bonus_go");
            viewEvent.putString("material_link", promo.hover_info.link);
            viewEvent.track();
        }
    }

    @Override
    public void onConfirm() {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS calls here and in the other lifecycle methods wrap the super call with begin and
        // end markers for that library's tracing.
        NBSTraceEngine.startTracingInFragment(HomeFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(HomeFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(HomeFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(HomeFragment.class.getName(), "com.renrafen.mall.home.fragment.HomeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(HomeFragment.class.getName(), "com.renrafen.mall.home.fragment.HomeFragment");
    }
}
