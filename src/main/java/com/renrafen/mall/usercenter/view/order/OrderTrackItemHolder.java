/*
 * Binds one order-tracking entry: the title, the time text and a tinted point. Position 0 gets a
 * bold title and #444444 for both the title and the point drawable. Every other position gets
 * normal weight and #999999.
 */
package com.renrafen.mall.usercenter.view.order;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.adapter.order.OrderListAdapter;
import com.renrafen.mall.usercenter.bean.order.OrderTrackBean;

/**
 * desc: 订单跟踪列表holder
 */

public final class OrderTrackItemHolder extends BaseVHolder<OrderTrackBean.OrderTrackItem, OrderListAdapter> {
    @BindView(R2.id.v_point)
    public View mPointView;
    @BindView(R2.id.title)
    public TextView mTitleView;
    @BindView(R2.id.time)
    public TextView mTimeView;

    public OrderTrackItemHolder(Context context) {
        // A null adapter is passed; nothing in this holder reads it.
        super(context, R.layout.uc_order_track_item, null);
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    protected void bindData() {
        mTitleView.setText(data.getTitle());
        mTimeView.setText(data.getContent());
        mTitleView.getPaint().setTypeface(Typeface.defaultFromStyle((position == 0) ? Typeface.BOLD : Typeface.NORMAL));
        mTitleView.setTextColor(Color.parseColor( (position == 0) ? "#444444" : "#999999"));

        Drawable drawable = null;
        Context context = contextRef.get();
        Resources resources;
        // When the context is gone, no drawable is loaded and the point keeps whatever background
        // it had.
        if (context != null && (resources = context.getResources()) != null) {
            drawable = resources.getDrawable(R.drawable.uc_track_item_point_bg);
        }

        if (drawable != null) {
            drawable.setColorFilter(Color.parseColor( (position == 0) ? "#444444" : "#999999"), PorterDuff.Mode.SRC_ATOP);
            // set the bg
            mPointView.setBackground(drawable);
        }
    }
}
