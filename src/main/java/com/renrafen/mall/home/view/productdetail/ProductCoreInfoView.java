/*
 * Binds a product's core data into a price block. It shows the sell price and a struck-through
 * market price, a discount label, the name with an optional leading tag, sales, tax and
 * sale-notice lines, and a bulleted notice list. Each optional text is hidden when empty, so one
 * view can be rebound with another product. A long press on the name copies its text to the
 * clipboard.
 */
package com.renrafen.mall.home.view.productdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.R2;
import com.renrafen.mall.home.bean.productdetail.ProductDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 代表商品的核心信息
 */
public class ProductCoreInfoView extends RelativeLayout {

  @BindView(R2.id.tv_price)
  TextView priceView;
  @BindView(R2.id.line_price)
  TextView linePriceView;
  @BindView(R2.id.percent)
  TextView percentView;
  @BindView(R2.id.goods_name)
  TextView goodsNameView;
  @BindView(R2.id.lower_tip)
  TextView lowerTipView;
  @BindView(R2.id.tax_tip)
  TextView taxTipView;
  @BindView(R2.id.tv_buyernum)
  TextView buyNumView;
  @BindView(R2.id.goods_name_tag)
  TextView goodsNameTagView;

  @BindView(R2.id.notice_list)
  TextView noticeListView;

  public ProductCoreInfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProductCoreInfoView(Context context) {
    this(context, null);
  }

  public ProductCoreInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.product_detail_mallprice_normal, this);
    ButterKnife.bind(this, this);
    goodsNameView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        // Any failure while copying is swallowed, and returning false leaves the long press
        // unconsumed.
        try {
          ClipboardManager clipboardManager = (ClipboardManager) getContext().
              getSystemService(Context.CLIPBOARD_SERVICE);
          if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText("", goodsNameView.getText()));
            ToastUtils.showShortResource(R.string.copy_product_name);
          }
        } catch (Exception e) {
        }
        NBSActionInstrumentation.onLongClickEventExit();
        return false;
      }
    });
  }

  public void bindData(ProductDetailBean data) {
    if (data == null) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);

    //商品价格
    ProductDetailBean.Price price = data.price;
    if (price != null) {
      // Without a price object, the price texts keep whatever they last showed.
      setPrice(price.sell_price, price.market_price);
    }

    // The line price is drawn struck through on every bind.
    linePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    //商品名称标签
    String productTag = data.product_name_tag;
    if (TextUtils.isEmpty(productTag)) {
      goodsNameTagView.setVisibility(GONE);
      goodsNameView.setText(data.product_name);
    } else {
      goodsNameTagView.setVisibility(VISIBLE);
      goodsNameTagView.setText(productTag);
      // 通过字符串来设置TextView的padding，最终实现标签与商品名称错开的效果
      final TextView tagTextView = goodsNameTagView;
      // tagWidth is the tag's text width plus its horizontal padding. The name is prefixed with
      // enough spaces to cover it, so the name's first line starts after the tag that lies over
      // it.
      float tagWidth = tagTextView.getPaint().measureText(productTag) + tagTextView.getPaddingLeft() + tagTextView.getPaddingRight();
      float oneSpaceWidth = goodsNameView.getPaint().measureText(" ");
      // A zero space width is raised to 1; otherwise the division below would be infinite and the
      // loop would never end.
      oneSpaceWidth = oneSpaceWidth > 0 ? oneSpaceWidth : 1;
      StringBuilder builder = new StringBuilder();
      // The loop runs ceil(tagWidth / space width) times; for example, 50.5 px over a 10 px space
      // gives 6 spaces, or 60 px.
      for (int i = 0; i < tagWidth / oneSpaceWidth; i++) {
        builder.append(" ");
      }
      goodsNameView.setText(builder + data.product_name);
    }
    //购买数量
    buyNumView.setText(data.sold_desc);
    buyNumView.setVisibility(TextUtils.isEmpty(data.sold_desc) ? GONE : VISIBLE);
    //含税
    taxTipView.setText(data.tax_desc);
    taxTipView.setVisibility(TextUtils.isEmpty(data.tax_desc) ? GONE : VISIBLE);

    lowerTipView.setText(data.sale_notice);
    lowerTipView.setVisibility(TextUtils.isEmpty(data.sale_notice) ? GONE : VISIBLE);

    //价格 打折 百分点
    percentView.setVisibility(GONE);
    // percentView is hidden first and shown only when there is an off_desc, so a rebind without a
    // discount clears the old label.
    if (data.price != null && !TextUtils.isEmpty(data.price.off_desc)) {
      percentView.setText(data.price.off_desc);
      percentView.setVisibility(VISIBLE);
    }

    List<String> noticeList = data.product_notice;

    if (noticeList == null || noticeList.size() <= 0) {
      noticeListView.setVisibility(GONE);
    } else {
      noticeListView.setVisibility(VISIBLE);
      // A copy is made so nulls can be removed and newlines added without changing
      // data.product_notice.
      List<String> texts = new ArrayList<>(data.product_notice);
      texts.removeAll(Collections.singleton(null));
      int preLength = 0;
      StringBuilder contentBuilder = new StringBuilder();
      for (int i = 0; i < texts.size(); i++) {
        // Every item but the last gets a trailing newline. For example, ["A", "BC"] becomes "A\n"
        // and "BC", joined as "A\nBC".
        if (texts.get(i) != null && i < texts.size() - 1) {
          String newText = texts.get(i) + "\n";
          texts.set(i, newText);
        }
        contentBuilder.append(texts.get(i));
      }

      SpannableString contentText = new SpannableString(contentBuilder);
      // Each bullet span covers one item including its newline, which is 0–2 and 2–4 in that
      // example. Each bullet is gray, with a 15 px gap.
      for (int i = 0; i < texts.size(); i++) {
        BulletSpan span = new BulletSpan(15, Color.parseColor("#999999"));
        int nowLength = preLength + texts.get(i).length();
        contentText.setSpan(span, preLength, nowLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        preLength = nowLength;
      }
      noticeListView.setText(contentText);
    }
  }

  /**
   * label is shown as the main price and value as the line price. A null in either one leaves both
   * views unchanged.
   */
  public void setPrice(String label, String value) {
    if (label == null || value == null) {
      return;
    }
    priceView.setText(label);
    // The line price is hidden when value is empty, "-1" or "0".
    if (!TextUtils.isEmpty(value) && !"-1".equals(value) && !"0".equals(value)) {
      linePriceView.setVisibility(VISIBLE);
      linePriceView.setText(value);
    } else {
      linePriceView.setVisibility(GONE);
    }
  }
}
