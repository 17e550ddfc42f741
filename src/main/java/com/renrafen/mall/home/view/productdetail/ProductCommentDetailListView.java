/*
 * Shows a product's reviews as a paged list with load-more at the bottom. bindData gives the
 * SequencePresenter the product id and starts loading. The presenter answers through
 * showCommentPage, which passes each page to the adapter and settles the load-more state, while
 * the footer and the reload view ask for further or fresh pages. Scrolling far enough down shows
 * the listener's content view. onDismiss2 and onConfirm are handed on to the same listener, so
 * setListener must come before any scrolling or either callback.
 */
package com.renrafen.mall.home.view.productdetail;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.productdetail.ProductDetailCommentsAdapter;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.home.callback.SequencePresenter;
import com.renrafen.mall.home.view.home.HomeBaseView;
import com.renrafen.mall.home.view.home.ProductDetailView;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ProductCommentDetailListView extends RelativeLayout implements HomeBaseView {

  private ProductDetailView listener;
  private RecyclerView recyclerView;
  private ProductDetailCommentsAdapter commentsAdapter;
  private SmartRefreshLayout refreshLayout;
  private View emptyView;
  /**
   * While this is true, bindData starts loading at once.
   */
  private boolean autoLoad = true;
  private SequencePresenter presenter;
  /**
   * Pixels scrolled down since the first item was last on screen; compared with maxScrollOffset to
   * toggle the listener's content view.
   */
  private int scrollOffset = 0;
  private int maxScrollOffset = 0;

  public ProductCommentDetailListView(@NonNull Context context) {
    this(context, null);
  }

  public ProductCommentDetailListView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProductCommentDetailListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout();
  }

  private void loadData() {
    // Load-more calls only nextRequest, while this path calls resetSeq first. Both the reload view
    // and bindData go through here.
    presenter.resetSeq();
    presenter.nextRequest();
  }

  private void initLayout() {
    LayoutInflater.from(getContext()).inflate(R.layout.product_detail_comment_list_view, this);
    initViews();
  }

  private void initViews() {
    // Threshold in pixels: the screen width less 48dp. For example, 1080 px at 3x density gives
    // 1080 - 144 = 936.
    maxScrollOffset = DensityUtils.getScreenWidth() - DensityUtils.dp2px(48.0F);
    presenter = new SequencePresenter(this);
    recyclerView = findViewById(R.id.recyclerView);
    refreshLayout = findViewById(R.id.loading_layout);
    emptyView = findViewById(R.id.comment_empty);
    View reloadView = findViewById(R.id.tv_reload);
    reloadView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        loadData();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Without a content view nothing is tracked, and scrollOffset is not updated either.
        if (listener.getContentView()==null){
          return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int topPostion = linearLayoutManager.findFirstVisibleItemPosition();
        // While the first item is on screen the sum restarts at 0 before dy is added, so it only
        // counts scrolling past the top. With a 936 px threshold, the content view appears once
        // the sum passes 936 and hides again at or below it.
        if (topPostion == 0) {
          scrollOffset = 0;
        }
        scrollOffset += dy;
        listener.getContentView().setVisibility(scrollOffset <= maxScrollOffset ? GONE : VISIBLE);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      }
    });
    final int dividerHeight = DensityUtils.dp2px(0.3f);
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets a 0.3dp gap below it and nothing is drawn there, so whatever lies behind
        // the items shows as a thin divider.
        outRect.bottom = dividerHeight;
      }
    });
    commentsAdapter = new ProductDetailCommentsAdapter(getContext());
    recyclerView.setAdapter(commentsAdapter);
    // Pull-to-refresh is off, and only the bottom load-more is used. It continues the presenter's
    // sequence without resetting it.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.nextRequest();
      }
    });
  }

  @Override
  public void onDismiss2() {
    listener.onDismiss2();
  }

  @Override
  public void onConfirm(){
    listener.onConfirm();
  }

  /**
   * A first page that failed shows the reload view; a later page that failed only ends the
   * load-more. The answer's last page (page_count) ends the list.
   */
  @Override
  public void showCommentPage(String seq, ProductCommentList data) {
    // seq is read as a page number, with 1 as the first page.
    int page = StringUtils.toInt(seq);
    if (data == null && page > 1) {
      refreshLayout.finishLoadMore(false);
      return;
    }
    // Page 1 with null data still reaches the adapter, and the empty view is shown.
    commentsAdapter.setPage(page, data);
    emptyView.setVisibility(data == null ? VISIBLE : GONE);
    if (page == 1) {
      // A new first page opens load-more again after an earlier list reached its end.
      refreshLayout.setNoMoreData(false);
    }
    // With page_count "3", page 3 ends loading for good, while pages 1 and 2 leave load-more open.
    if (data != null && page >= StringUtils.toInt(data.page_count)) {
      refreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      refreshLayout.finishLoadMore();
    }
  }

  public void scrollToTop(){
    recyclerView.scrollToPosition(0);
  }

  public void setListener(ProductDetailView listener) {
    this.listener = listener;
  }

  /**
   * The list loads data's reviews. While autoLoad is true, every call restarts loading from the
   * first page.
   */
  public void bindData(ProductDetailBean data) {
    // The product id is set before loadData so that the first request carries it.
    presenter.setProductId(data.product_id);
    if (autoLoad) {
      loadData();
    }
  }
}
