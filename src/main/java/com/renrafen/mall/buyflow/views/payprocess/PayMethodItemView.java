/*
 * Shows one payment-method row and lets the owner mark it checked. bindPayMethod fills in the
 * name, the tip, the left icon, the right image and the checkbox, and greys out rows whose
 * allow_choose is not 1. The constructor binds the child views, so bindPayMethod can run right
 * after construction. A tap on the row container passes the bound item to the OnItemClickListener.
 * The owner then calls updateChecked on every row with the chosen item.
 */
package com.renrafen.mall.buyflow.views.payprocess;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.pay.entity.sub.PayMethod;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.bumptech.glide.Glide;

public class PayMethodItemView extends LinearLayout {

    public PayMethodItemView(Context context) {
        this(context, null);
    }

    public PayMethodItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMethodItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with this view as the root attaches the layout and returns this view, so the
        // binding treats this view as both target and source.
        ButterKnife.bind(layoutInflater.inflate(R.layout.bf_ft_cashier_pay_way_item, this));
    }

    @BindView(R2.id.payment_item_vg)
    ViewGroup mPayItemVg;

    @BindView(R2.id.payment_icon)
    ImageView mPayLeftIv;

    @BindView(R2.id.payment_name)
    TextView mPayNameTv;

    @BindView(R2.id.payment_description)
    TextView mPayDesTv;

    @BindView(R2.id.payment_img_icon)
    ImageView mPayRightIv;

    @BindView(R2.id.payment_cod_btn)
    CheckBox mPayCb;

    private Context mContext;
    /**
     * Holds the item from the last non-null bindPayMethod call; both clicks and updateChecked use
     * it.
     */
    private PayMethod.PayMethodItemBean methodItem;
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Compares by reference, not by id, so only the row holding that exact instance is checked,
     * and a row that can't be chosen always ends unchecked.
     */
    public void updateChecked(PayMethod.PayMethodItemBean checked) {
        mPayCb.setChecked(methodItem == checked && methodItem.allow_choose == 1);
    }

    public void bindPayMethod(PayMethod.PayMethodItemBean payMethod) {
        // A null item leaves the row's earlier content and methodItem as they were.
        if (payMethod == null) {
            return;
        }
        methodItem = payMethod;
        if (!TextUtils.isEmpty(methodItem.icon)) {
            // The icon loads asynchronously, and the drawable is applied in the callback so the
            // ImageView can first be resized to keep the drawable's proportions.
            Glide.with(getContext()).load(methodItem.icon)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            if (resource != null) {
                                // 保持比例缩放
                                int measureHeight = DensityUtils.dp2px(36.0F);
                                // The height is the drawable's own height, capped at 36dp, and the
                                // width is scaled by the same factor using integer division. For
                                // example, with a 72 px cap, a 200x100 drawable gets height 72 and
                                // width 200*72/100 = 144, while a 60x40 drawable keeps 60x40.
                                int maxHeight = resource.getIntrinsicHeight() > measureHeight ?
                                        measureHeight : resource.getIntrinsicHeight();
                                int measureWidth = (resource.getIntrinsicWidth() * maxHeight) / resource.getIntrinsicHeight();
                                ViewGroup.LayoutParams params = mPayLeftIv.getLayoutParams();
                                if (params == null) {
                                    ViewGroup.LayoutParams paramsNew = new ViewGroup.LayoutParams(measureWidth, maxHeight);
                                    mPayLeftIv.setLayoutParams(paramsNew);
                                } else {
                                    params.width = measureWidth;
                                }
                                mPayLeftIv.setImageDrawable(resource);
                            }

                        }
                    });
        }
        mPayNameTv.setText(methodItem.name);
        // Only allow_choose == 0 greys the name; every other value keeps it black, even though the
        // checkbox is enabled only for 1.
        mPayNameTv.setTextColor(methodItem.allow_choose == 0 ? mContext.getResources().getColor(R.color.jumei_gray_9) : mContext.getResources().getColor(R.color.bf_jumeiblack));
        mPayDesTv.setText(methodItem.tip);
        mPayDesTv.setVisibility(TextUtils.isEmpty(methodItem.tip) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(methodItem.img_url)) {
            Glide.with(mContext).load(methodItem.img_url).into(mPayRightIv);
        }
        mPayCb.setEnabled(methodItem.allow_choose == 1);
        // INVISIBLE rather than GONE keeps the checkbox's space in the row.
        mPayCb.setVisibility(methodItem.allow_choose == 1 ? VISIBLE : INVISIBLE);
        mPayLeftIv.setAlpha(methodItem.allow_choose == 1 ? 1 : 0.5f);
    }

    @OnClick(R2.id.payment_item_vg)
    public void onClick() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(methodItem);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(PayMethod.PayMethodItemBean payMethod);
    }

}
