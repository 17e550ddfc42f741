/*
 * Shows the seller header of one order in the pay center. Construction inflates the header layout
 * and binds its two child views. bind writes the order's sellerDesc into the text view, and a null
 * order leaves the previous text in place.
 */
package com.renrafen.mall.buyflow.views.paycenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.buyflow.bean.paycenter.OrderItem;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;

/**
 * 订单商家的item
 */
public class PayCenterShopTitleView extends RelativeLayout {

    @BindView(R2.id.seller_icon)
    ImageView sellerIconView;
    @BindView(R2.id.pco_orderId)
    TextView pco_orderId;

    public PayCenterShopTitleView(Context context) {
        this(context, null);
    }

    /**
     * Inflation must come before ButterKnife.bind, since the bound children come from this layout.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.bf_layout_paycenter_order_item_header, this);
        ButterKnife.bind(this);
    }

    public PayCenterShopTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCenterShopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bind(OrderItem orderItem) {
        if (null == orderItem) {
            return;
        }

        pco_orderId.setText(orderItem.sellerDesc);
    }
}
