/*
 * Renders one product row of the pay center: image, name, spec text, price, and either a fixed
 * "×N" quantity label or plus/minus controls when the item's allow_modify_qty is 1. Construction
 * inflates the row layout and binds its child views. bind(ProductItem) then sets all display state
 * and limits, and creates the two click listeners again. Those listeners read the item field at
 * tap time and forward it, with its order_key, to the PayCenterView set through setListener, so
 * setListener and bind may be called in either order.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.buyflow.bean.paycenter.ProductItem;
import com.renrafen.mall.buyflow.callback.PayCenterView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickButton;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * PayCenter中商品
 */
public class PayCenterProductItemView extends RelativeLayout {

    @BindView(R2.id.goods_icon)
    ImageView dealIcon;
    @BindView(R2.id.pcogi_goodname)
    TextView pcogi_goodsname;
    @BindView(R2.id.pcogi_typename)
    TextView pcogi_typename;
    @BindView(R2.id.pcogi_goodnum)
    TextView pcogi_goodsnum;
    @BindView(R2.id.pcogi_goodtotalprice)
    TextView pcogi_goodstotalprice;
    @BindView(R2.id.status_desc)
    TextView unUseMark;
    /** 商品减号 */
    @BindView(R2.id.product_num_lower)
    UnableQuickClickButton tvLower;
    /** 商品可编辑数量 */
    @BindView(R2.id.product_edit_num)
    TextView tvProductEditNum;
    /** 商品加号 */
    @BindView(R2.id.product_num_add)
    UnableQuickClickButton tvAdd;
    /** 商品限购数量文案 */
    @BindView(R2.id.tv_limit_quantity)
    TextView tvLimitQuantity;
    /** 商品增加减少数量view*/
    @BindView(R2.id.goods_edit_shopcar_number_ll)
    View editNumberLayout;

    /**
     * Receives plus and minus taps; while it is null, taps are ignored.
     */
    private PayCenterView listener;
    /**
     * 当前项
     */
    private ProductItem item;



    /**
     * Every constructor ends in the three-argument one, so inflation and binding happen once,
     * whichever constructor is used.
     */
    public PayCenterProductItemView(Context context) {
        this(context, null);
    }

    public PayCenterProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The row is inflated into this view before binding, because the bound fields are found among
     * the inflated children.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.bf_paycenter_goods_new_item, this);
        ButterKnife.bind(this);
    }

    public PayCenterProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(PayCenterView listener) {
        this.listener = listener;
    }

    /**
     * @param item
     *         商品
     */
    public void bind(ProductItem item) {
        // This is cleared before the null check so that after bind(null) the existing plus and
        // minus listeners find no item and do nothing.
        this.item = null;
        if (null == item) {
            return;
        }

        this.item = item;

        // 商品图
        Glide.with(getContext())
                .load(this.item.image)
                .into(dealIcon);

        // 显示产品规格
        String attrDesc = this.item.attrDesc;
        if (null != attrDesc && attrDesc.length() > 0) {
            pcogi_typename.setVisibility(View.VISIBLE);
            pcogi_typename.setText(this.item.attrDesc);
        } else {
            pcogi_typename.setVisibility(View.GONE);
        }

        // 商品名称
        pcogi_goodsname.setText(this.item.itemShortName);
        // 商品数量
        pcogi_goodsnum.setVisibility(this.item.allow_modify_qty == 1 ? View.GONE : View.VISIBLE);
        // For quantity 3 this shows "×3"; the label is hidden for editable items, where the edit
        // field shows the number instead.
        pcogi_goodsnum.setText("×" + this.item.quantity);
        // 商品价格
        pcogi_goodstotalprice.setText(this.item.item_price_desc);
        // The status mark is hidden and the price styling is set again on every bind, so the price
        // always ends up with this color, no background, zero padding and 14sp text, whatever
        // state the view had before.
        unUseMark.setVisibility(View.GONE);
        pcogi_goodstotalprice.setTextColor(Color.parseColor("#444444"));
        pcogi_goodstotalprice.setBackground(null);
        pcogi_goodstotalprice.setPadding(0,0,0,0);
        pcogi_goodstotalprice.setTextSize(14);

        // 是否展示商品编辑view
        editNumberLayout.setVisibility(item.allow_modify_qty == 1 ? View.VISIBLE : View.GONE);
        // The cast assumes the price sits directly in a RelativeLayout. While the edit controls
        // are visible, the price is aligned to their top and bottom edges; passing 0 otherwise
        // removes both rules.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) pcogi_goodstotalprice.getLayoutParams();
        if (layoutParams != null) {
            boolean anchor = editNumberLayout.getVisibility() == View.VISIBLE;
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, anchor ? R.id.goods_edit_shopcar_number_ll : 0);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchor ? R.id.goods_edit_shopcar_number_ll : 0);
        }
        // Hidden first, and shown again below only for an editable item with non-empty limit text.
        tvLimitQuantity.setVisibility(View.GONE);
        // 是否展示商品编辑数量
        if (item.allow_modify_qty == 1) {
            // 商品限购
            if (!TextUtils.isEmpty(item.item_limit_desc)) {
                tvLimitQuantity.setVisibility(View.VISIBLE);
                tvLimitQuantity.setText(item.item_limit_desc);
            }
            // Written only for editable items; otherwise the old text stays, but its container is
            // GONE.
            tvProductEditNum.setText(item.quantity + "");
        }
        // 商品数量为1不能再点击-
        if (item.quantity <= 1) {
            // Example: quantity 1 dims minus to half opacity and disables it, so this row cannot
            // lower the count below one.
            tvLower.setAlpha(0.5f);
            tvLower.setEnabled(false);
        } else {
            tvLower.setAlpha(1f);
            tvLower.setEnabled(true);
        }
        // Example: quantity 2 with item_limit 2 disables plus while minus stays enabled; any
        // item_limit at or below the quantity blocks further increases.
        if (item.quantity >= item.item_limit) {
            // +号不可再点击
            tvAdd.setAlpha(0.5f);
            tvAdd.setEnabled(false);
        } else {
            tvAdd.setAlpha(1f);
            tvAdd.setEnabled(true);
        }
        // 添加商品
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reading the field rather than the bind argument means the item from the most
                // recent bind is the one reported.
                ProductItem current = PayCenterProductItemView.this.item;
                if (null != listener && null != current) {
                    listener.addProductItem(current.order_key, current);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // 移除商品
        tvLower.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ProductItem current = PayCenterProductItemView.this.item;
                // Same as plus: nothing is sent unless there is both a listener and a bound item.
                if (null != listener && null != current) {
                    listener.removeProductItem(current.order_key, current);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
