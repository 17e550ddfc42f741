/*
 * Shows a short review preview: a header holder inside the title layout, up to three review rows
 * and an optional see-all entry. bindData hides the whole view when there are no filtered reviews.
 * Otherwise it rebuilds the rows, wires the see-all and title clicks to the callback, and updates
 * the header. setCallback must be called before a click while see-all is shown.
 */
package com.renrafen.mall.home.view.productdetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.holder.productdetail.ProductCommentHeaderViewHolder;
import com.renrafen.mall.home.adapter.holder.productdetail.ProductCommentHolder;
import com.renrafen.mall.home.bean.productdetail.ProductCommentList;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.home.view.home.ProductDetailView;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentView extends LinearLayout {

  private TextView seeAllView;
  private LinearLayout praiseList;//评论列表
  private View titleLayout;

  private ProductCommentHeaderViewHolder headerHolder;
  /**
   * Holders for the rows now on screen; refilled on every bindData.
   */
  private List<ProductCommentHolder> commentHolders = new ArrayList<>();
  private ProductDetailView callback;

  public ProductCommentView(Context context) {
    this(context, null);
  }

  public ProductCommentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public ProductCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.product_detail_new_comment_view, this);
    titleLayout = findViewById(R.id.title_layout);
    praiseList = (LinearLayout) findViewById(R.id.product_detail_praise_list);
    seeAllView = (TextView) findViewById(R.id.product_detail_praise_seeall);
    // The header holder gets a null adapter; its view (title, rating) goes into the title layout.
    headerHolder = new ProductCommentHeaderViewHolder(getContext(), null);
    ((ViewGroup) titleLayout).addView(headerHolder.itemView);
  }

  public void setCallback(ProductDetailView callback) {
    this.callback = callback;
  }

  public void bindData(ProductDetailBean data, ProductCommentList comments) {
    if (comments == null || comments.filterList == null || comments.filterList.size() <= 0) {
      setVisibility(GONE);
      return;
    }
    // row_count supplies the total in the see-all text, which can be larger than the number of
    // rows shown.
    int commentsCount = StringUtils.toInt(comments.row_count);
    seeAllView.setText(String.format(ResourceUtils.getString(R.string.view_all_s_comments), commentsCount));
    // Caps the preview at three rows; for example, 5 filtered reviews give 3 rows and 2 give 2.
    int commentSize = Math.min(3, comments.filterList.size());
    // Old holders and rows are removed first so that a repeated bind does not stack rows.
    commentHolders.clear();
    praiseList.removeAllViews();
    for (int i = 0; i < commentSize; i++) {
      ProductCommentHolder holder = new ProductCommentHolder(getContext());
      holder.bind(comments.filterList.get(i));
      commentHolders.add(holder);
      praiseList.addView(holder.itemView);
    }
    // Both listeners are cleared first, so when see-all is hidden no listener from an earlier bind
    // stays on the link or the title.
    seeAllView.setOnClickListener(null);
    titleLayout.setOnClickListener(null);
    //全部评论不显示隐藏
    if (!comments.is_show_checkall) {
      seeAllView.setVisibility(GONE);
    } else {
      seeAllView.setVisibility(VISIBLE);
      // One listener serves both the see-all link and the title layout, and it only forwards to
      // callback.showError.
      OnClickListener l = new OnClickListener() {
        @Override
        public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          callback.showError();
          NBSActionInstrumentation.onClickEventExit();
        }
      };
      seeAllView.setOnClickListener(l);
      titleLayout.setOnClickListener(l);
    }
    // The header also receives is_show_checkall, so it follows the same see-all flag as the link.
    headerHolder.updateHeader(comments, comments.is_show_checkall);
    setVisibility(VISIBLE);
  }
}
