/*
 * Shows product pictures in a square paging banner, with a row of dots that follows the page.
 * setPicList puts in a new adapter and a new dot row, then selects page 0 itself. After that the
 * pager calls onPageSelected on each swipe, which records currentPosition, moves the highlighted
 * dot and tells the adapter. getCurrentImageView, refreshCurrentItem and recycle all act through
 * the adapter from the last setPicList, and they do nothing, or return null, before the first
 * call.
 */
package com.renrafen.mall.home.view.productdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.home.R;
import com.renrafen.mall.home.R2;
import com.renrafen.mall.home.adapter.productdetail.ProductBannerAdapter;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ProductBannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

  @BindView(R2.id.pic_list)
  ViewPager mPicViewPager;
  @BindView(R2.id.indicator)
  LinearLayout mIndicator;

  private ProductBannerAdapter adapter;
  private List<ProductDetailBean.ProductBannerPic> bannerPics;
  /**
   * Last page position reported to onPageSelected; getCurrentImageView and refreshCurrentItem read
   * it.
   */
  private int currentPosition;

  public ProductBannerView(Context context) {
    this(context, null);
  }

  public ProductBannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProductBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.product_banner_view, this);
    ButterKnife.bind(this, this);

    // The pager is forced to a square of bannerSize on both sides. When the inflated pager has no
    // layout params, RelativeLayout params are created so the size still applies.
    int bannerSize = DensityUtils.getBannerSize();
    ViewGroup.LayoutParams params = mPicViewPager.getLayoutParams();
    if (params == null) {
      params = new RelativeLayout.LayoutParams(bannerSize, bannerSize);
    }
    params.width = bannerSize;
    params.height = bannerSize;
    mPicViewPager.setLayoutParams(params);
    mPicViewPager.setOffscreenPageLimit(1);
    // Registering this view lets onPageSelected drive both the dots and the adapter.
    mPicViewPager.addOnPageChangeListener(this);
  }

  public void recycle(){
    if (adapter!=null){
      adapter.stopVideos();
    }
  }

  public void setPicList(List<ProductDetailBean.ProductBannerPic> picList) {
    // A null or empty list hides the whole banner. The dots show only for two or more pictures, so
    // one picture gives a visible banner with no dots.
    setVisibility(picList != null && picList.size() > 0 ? VISIBLE : GONE);
    bannerPics = picList;

    boolean needShow = picList != null && picList.size() > 1;
    mIndicator.setVisibility(needShow ? VISIBLE : GONE);
    if (needShow) {
      //更新banner图的指示器
      updateIndicator(picList.size(), 0);
    }
    // A fresh adapter is built on every call; getCurrentImageView, refreshCurrentItem and recycle
    // then use this one.
    adapter = new ProductBannerAdapter(getContext(), picList);
    mPicViewPager.setAdapter(adapter);
    if (picList!=null&&picList.size()>0){
      // Called here so dot 0 and the adapter's selected page are set before any swipe.
      // onPageSelected needs bannerPics to be non-empty, hence the guard.
      onPageSelected(0);
    }
    invalidate();
  }

  /**
   * 更新banner图的指示器
   */
  private void updateIndicator(int count, int selectedIndex) {
    // Rebuilds the dots from scratch. Each dot is a 6dp square with 3dp on either side, so 4
    // pictures give 4 dots 12dp apart, with only selectedIndex drawn pressed.
    if (count == 1) {
      mIndicator.setVisibility(GONE);
    } else {
      mIndicator.setVisibility(VISIBLE);
      mIndicator.removeAllViews();
      for (int i = 0; i < count; i++) {
        View dot = new View(getContext());
        dot.setBackgroundResource((i == selectedIndex) ? R.drawable.new_metro_viewpager_indicator_pressed : R.drawable.new_metro_viewpager_indicator);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(6.0F), DensityUtils.dp2px(6.0F));
        lp.setMargins(DensityUtils.dp2px(3.0F), 0, DensityUtils.dp2px(3.0F), 0);
        dot.setLayoutParams(lp);
        mIndicator.addView(dot);
      }
    }
  }

  /**
   * Only swaps backgrounds on the existing dots, so updateIndicator must have built them first. An
   * index past the last dot leaves every dot unpressed.
   */
  private void selectIndicator(int selectedIndex) {
    int count = mIndicator.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = mIndicator.getChildAt(i);
      child.setBackgroundResource((i == selectedIndex) ? R.drawable.new_metro_viewpager_indicator_pressed : R.drawable.new_metro_viewpager_indicator);
    }
  }

  public ImageView getCurrentImageView(){
    return adapter!=null?adapter.getPicImageView(currentPosition):null;
  }

  public void refreshCurrentItem(boolean isChecked){
    if (adapter!=null){
      // When checked, -1 goes to the adapter in place of the current position.
      adapter.handlePageSelected(isChecked?-1:currentPosition);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    NBSActionInstrumentation.onPageSelectedEnter(position, this);
    currentPosition = position;
    // The modulo maps the pager position onto a dot; for example, position 5 with 3 pictures
    // lights dot 2.
    selectIndicator(position % bannerPics.size());
    adapter.handlePageSelected(position);
    NBSActionInstrumentation.onPageSelectedExit();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
