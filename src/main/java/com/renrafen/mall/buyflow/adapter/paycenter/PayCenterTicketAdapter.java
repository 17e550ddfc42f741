/*
 * Renders a list of payment tickets, drawing each row in one of two modes chosen by the
 * adapter-wide state string: selectable tickets with a checkbox and an expandable message panel,
 * or disabled tickets greyed out with a reason and an optional link to the products they apply to.
 * getView creates or reuses a row holder and hands it the bean for the position; bindData picks
 * the mode and then fills the range, amount and notice fields common to both. Expand state and
 * panel height live in each bean (isOpen, descLayoutHeight), so they survive row recycling, and
 * user actions are forwarded to the PayCenterTicketCallback.
 */
package com.renrafen.mall.buyflow.adapter.paycenter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.buyflow.bean.paycenter.DisableCardItem;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterTicketBean;
import com.renrafen.mall.buyflow.callback.PayCenterTicketCallback;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.buyflow.views.autofittextview.AutoFitTextView;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickTextView;

import java.util.List;

public class PayCenterTicketAdapter extends BaseAdapter {

    /**
     * Backing list set through setTickets; it may be null, which getCount treats as an empty list.
     */
    private List<PayCenterTicketBean> tickets;
    /**
     * Any value other than "disable", including null or empty, selects the enabled row layout in
     * bindData.
     */
    public String state = "enable";
    /**
     * Shown only beneath the final row, and only when non-empty.
     */
    public String notice;
    private PayCenterTicketCallback callback;

    private Context context;

    /**
     * With a null context the constructor returns before storing anything, leaving state at
     * "enable" and notice and callback null.
     */
    public PayCenterTicketAdapter(Context context, String state, boolean isCoupon, String notice, PayCenterTicketCallback callback) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.state = state;
        this.notice = notice;
        this.callback = callback;
    }

    /**
     * These private accessors are read by the nested holder through its adapter reference.
     */
    private CharSequence getState() {
        return state;
    }

    private CharSequence getNotice() {
        return notice;
    }

    private PayCenterTicketCallback getCallback() {
        return callback;
    }

    /**
     * Only replaces the reference; rows are redrawn from it the next time the list asks for views,
     * such as after notifyDataSetChanged.
     */
    public void setTickets(List<PayCenterTicketBean> tickets) {
        this.tickets = tickets;
    }

    public void setDisplayFlag(boolean b) {

    }

    @Override
    public int getCount() {
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here: the list asks only for positions below getCount, which is zero while
        // tickets is null.
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered, and its holder is kept in
        // the view's tag so reuse finds it. Because rows are reused, each bind path must set every
        // view's text and visibility explicitly or values from an earlier ticket stay on screen.
        if (convertView == null) {
            PayCenterTicketViewHolder holder = new PayCenterTicketViewHolder(context, this);
            convertView = holder.itemView;
            convertView.setTag(holder);
        }
        ((PayCenterTicketViewHolder) convertView.getTag()).bind(position, (PayCenterTicketBean) getItem(position));

        return convertView;
    }

    static class PayCenterTicketViewHolder extends BaseVHolder<PayCenterTicketBean, PayCenterTicketAdapter> {

        /**
         * Fields are filled by ButterKnife through the companion _ViewBinding class; source shows
         * the bean's validityRange.
         */
        @BindView(R2.id.desc)
        TextView source;
        @BindView(R2.id.cardno)
        TextView cardno; //卡券号码
        @BindView(R2.id.expire_time)
        TextView time_desc; //卡券有效期
        @BindView(R2.id.amount)
        AutoFitTextView amount;
        @BindView(R2.id.mini_order_amount)
        TextView validity_condition;
        @BindView(R2.id.use_time)
        TextView use_time; //卡券期限描述
        @BindView(R2.id.use_desc)
        TextView use_desc; //卡券期限具体描述
        @BindView(R2.id.container_coupon_desc)
        LinearLayout container_desc; //卡券期限描述容器
        @BindView(R2.id.ticket_choose)
        CheckBox use_bt;
        @BindView(R2.id.arrow)
        ImageView arrow;//箭头
        @BindView(R2.id.arrow_desc)
        TextView arrow_desc;//箭头描述
        @BindView(R2.id.arrow_layout)
        RelativeLayout arrow_layout;
        @BindView(R2.id.tvCondition)
        TextView tvCondition;
        @BindView(R2.id.tv_scan_available_product)
        UnableQuickClickTextView tvScanAvailableProduct;
        @BindView(R2.id.layout_scan_available_product)
        RelativeLayout layoutScanAvailableProduct;
        @BindView(R2.id.tv_notice)
        TextView tvNotice;

        /**
         * The superclass inflates bf_paycenter_adapter_item into itemView, which must exist before
         * ButterKnife.bind looks up the fields.
         */
        public PayCenterTicketViewHolder(@NonNull Context context, PayCenterTicketAdapter adapter) {
            super(context, R.layout.bf_paycenter_adapter_item, adapter);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定底部的备注和券码信息
         *
         * @param position
         * @param data
         */
        private void bindNoticeAndDetails(PayCenterTicketBean data, int position) {
            // notice is shown only under the last item
            if (position == adapter.getCount() - 1 && !TextUtils.isEmpty(adapter.getNotice())) {
                tvNotice.setText(adapter.getNotice());
                tvNotice.setVisibility(View.VISIBLE);
            } else {
                tvNotice.setVisibility(View.GONE);
            }

            // The notice is handled before this check, so even a null bean leaves the notice
            // correctly shown or hidden for its position.
            if (data == null) {
                return;
            }
            //使用范围
            if (!TextUtils.isEmpty(data.validityRange)) {
                source.setText(data.validityRange);
                source.setVisibility(View.VISIBLE);
            } else {
                source.setVisibility(View.GONE);
            }
            //面额及单位
            if (!TextUtils.isEmpty(data.amount)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(data.amount);
                if (data.amount.startsWith("\u20b9")) {
                    builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(14.0F)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                amount.setText(builder);
            } else {
                // Cleared explicitly so a recycled row never keeps the previous ticket's amount.
                amount.setText("");
            }
            // Set without checks; a null field simply gives empty text in the TextView.
            validity_condition.setText(data.validityCondition);
            time_desc.setText(data.timeDesc);
        }

        /**
         * Chooses the row mode from the adapter state, then always ends with bindNoticeAndDetails
         * so the range, amount and notice are filled in both modes.
         */
        @Override
        protected void bindData() {
            /**
             * 根据 Tab状态 设置显示
             */
            if (TextUtils.isEmpty(adapter.getState()) || !adapter.getState().equals("disable")) {
                // Enabled rows: red amount, a clickable checkbox checked when is_used is 1, the
                // unavailable-products strip hidden and the arrow area shown.
                amount.setTextColor(Color.parseColor("#FF1F44"));
                use_bt.setVisibility(View.VISIBLE);
                use_bt.setClickable(true);
                use_bt.setChecked(data != null && data.is_used == 1);
                layoutScanAvailableProduct.setVisibility(View.GONE);
                arrow_layout.setVisibility(View.VISIBLE);

                bindMessages(data, position);
                if (adapter.getCallback() != null && data != null) {
                    // The listener reads data.is_used at click time, not the checkbox state: 1
                    // passes the bean and checkbox to selectTicket, 0 asks the callback to uncheck
                    // by cardNo, and any other value does nothing. It is attached only when both a
                    // callback and a bean exist.
                    use_bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.is_used == 1) {
                                adapter.getCallback().selectTicket(data, use_bt);
                            } else if (data.is_used == 0) {
                                adapter.getCallback().setTicketChecked(data.cardNo, false);
                            }
                        }
                    });
                }
            } else {
                // Disabled rows: grey amount, no checkbox or arrow, the reason strip from
                // bindDisableItems, and the message panel hidden.
                amount.setTextColor(Color.parseColor("#8e8e8e"));
                use_bt.setVisibility(View.GONE);
                arrow_layout.setVisibility(View.GONE);
                bindDisableItems(data);
                container_desc.setVisibility(View.GONE);
            }
            //绑定 UI 数据
            bindNoticeAndDetails(data, position);
        }

        /**
         * Open height of the message panel from the message count: one message gives 50dp, two
         * give 65dp, three or more give 60dp plus 20dp per line of use_desc, so a two-line
         * use_desc yields 100dp. With no messages it returns 0. The line count comes from
         * use_desc's current layout, so it reflects the text last laid out in that view.
         */
        private int computeDescHeight(int position) {
            int height = 0;
            if (data != null && data.messages != null && data.messages.size() > 0) {
                if (data.messages.size() < 2) {
                    height = DensityUtils.dp2px(50.0F);
                } else if (data.messages.size() < 3) {
                    height = DensityUtils.dp2px(65.0F);
                } else if (data.messages.size() >= 3) {
                    height = DensityUtils.dp2px(60 + use_desc.getLineCount() * 20);
                }
            }
            return height;
        }

        /**
         * Closed height of the panel; zero hides its contents entirely.
         */
        private int getCollapsedHeight() {
            return 0;
        }

        /**
         * Copies messages 0, 1 and 2 into cardno, use_time and use_desc, hiding the lines that
         * have no entry. It then restores the arrow icon, label and panel height from the bean and
         * installs the arrow click handler even when there are no messages; with the arrow hidden
         * that handler does nothing.
         */
        private void bindMessages(final PayCenterTicketBean data, final int position) {
            if (data != null && data.messages != null && data.messages.size() > 0) {
                container_desc.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.VISIBLE);
                if ((data.messages.size() > 0) && (data.messages.get(0) != null)) {
                    cardno.setVisibility(View.VISIBLE);
                    cardno.setText(data.messages.get(0));
                }
                if (data.messages.size() > 1) {
                    if (data.messages.get(1) != null) {
                        use_time.setVisibility(View.VISIBLE);
                        use_time.setText(data.messages.get(1));
                    }
                } else {
                    use_time.setVisibility(View.GONE);
                    use_desc.setVisibility(View.GONE);
                }
                if (data.messages.size() > 2) {
                    if (data.messages.get(2) != null) {
                        use_desc.setVisibility(View.VISIBLE);
                        use_desc.setText(data.messages.get(2));
                    }
                } else {
                    use_desc.setVisibility(View.GONE);
                }
            } else {
                container_desc.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                // Only a null bean stops here; a bean without messages still gets its arrow and
                // panel height restored below.
                if (data == null) {
                    return;
                }
            }

            if (data.isOpen) {
                arrow.setImageResource(R.drawable.ls_icon_shrink);
            } else {
                arrow.setImageResource(R.drawable.ls_icon_expand);
            }

            // The label falls back to the bf_view_details string when the bean's source is empty.
            if (TextUtils.isEmpty(data.source)) {
                arrow_desc.setText(ResourceUtils.getString(R.string.bf_view_details));
            } else {
                arrow_desc.setText(data.source);
            }

            // The cast requires container_desc to sit in a FrameLayout. Applying descLayoutHeight
            // restores this ticket's open or closed height, so a recycled row does not keep the
            // previous ticket's panel size.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container_desc.getLayoutParams();
            layoutParams.height = data.descLayoutHeight;
            container_desc.setLayoutParams(layoutParams);

            arrow_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose arrow is hidden, because they have no messages, never toggle.
                    if (arrow.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    toggleDescExpand(layoutParams, position, data);
                }
            });
        }

        /**
         * Fills the reason strip of a disabled ticket; a null bean leaves the row untouched.
         */
        private void bindDisableItems(PayCenterTicketBean bean) {
            if (bean == null) {
                return;
            }
            final DisableCardItem disableCardItem = bean.disableCardItem;
            layoutScanAvailableProduct.setVisibility(View.VISIBLE);

            // When both tip fields are empty, the condition text and the scan link are hidden,
            // though the strip itself stays visible.
            if (TextUtils.isEmpty(bean.disable_card_item_tips) && TextUtils.isEmpty(bean.disable_card_item_tips_color)) {
                tvScanAvailableProduct.setVisibility(View.GONE);
                tvCondition.setVisibility(View.GONE);
            } else {
                tvCondition.setVisibility(View.VISIBLE);
                tvCondition.setText(bean.disable_card_item_tips);
                if (!TextUtils.isEmpty(bean.disable_card_item_tips) && !TextUtils.isEmpty(bean.disable_card_item_tips_color)) {
                    // The text of disable_card_item_tips_color is searched within the tips and
                    // only its first occurrence is styled with bf_ShopcarPriceSmall. Example: tips
                    // "Need 50 more" and "50" give index 5, styling characters 5 to 7; if it is
                    // not found the plain tips stay.
                    int index = bean.disable_card_item_tips.indexOf(bean.disable_card_item_tips_color);
                    if (index != -1) {
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(bean.disable_card_item_tips);
                        spannableString.setSpan(new TextAppearanceSpan(contextRef.get(), R.style.bf_ShopcarPriceSmall), index, index + bean.disable_card_item_tips_color.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvCondition.setText(spannableString);
                    }
                }
                // The scan link appears only with a non-empty label and at least one item detail,
                // and tapping it passes the whole DisableCardItem to the callback.
                if (disableCardItem != null && !TextUtils.isEmpty(disableCardItem.txt) && disableCardItem.itemDetails != null && disableCardItem.itemDetails.size() > 0) {
                    tvScanAvailableProduct.setVisibility(View.VISIBLE);
                    tvScanAvailableProduct.setText(disableCardItem.txt);
                    if (adapter.getCallback() != null) {
                        tvScanAvailableProduct.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adapter.getCallback().disableCard(disableCardItem);
                            }
                        });
                    }
                } else {
                    tvScanAvailableProduct.setVisibility(View.GONE);
                }
            }
        }


        /**
         * Animates the panel between the closed height from getCollapsedHeight and the open height
         * from computeDescHeight: closed to open when isOpen is false, open to closed otherwise.
         * Example: a ticket with two messages opens from 0 to 65dp over 200 ms.
         */
        private void toggleDescExpand(FrameLayout.LayoutParams layoutParams, int position, PayCenterTicketBean data) {

            int expandTo = getCollapsedHeight();
            int collapseTo = computeDescHeight(position);

            ValueAnimator animator = null;
            // On HONEYCOMB and later, isOpen and descLayoutHeight take their final values before
            // the animation runs, so a rebind during it already restores the end height. Below
            // HONEYCOMB the height is set at once with no animation.
            if (!data.isOpen) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    animator = ValueAnimator.ofInt(expandTo, collapseTo);
                    data.isOpen = true;
                    data.descLayoutHeight = collapseTo;
                } else {
                    layoutParams.height = collapseTo;
                    container_desc.setLayoutParams(layoutParams);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    animator = ValueAnimator.ofInt(collapseTo, expandTo);
                    data.isOpen = false;
                    data.descLayoutHeight = expandTo;
                } else {
                    layoutParams.height = expandTo;
                    container_desc.setLayoutParams(layoutParams);
                }
            }

            if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Each frame writes the animated height into the same layout params and reapplies
                // them so the panel resizes.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            Integer value = (Integer) valueAnimator.getAnimatedValue();
                            layoutParams.height = value;
                            container_desc.setLayoutParams(layoutParams);
                        }
                    }
                });

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The arrow icon is swapped only once the animation ends, matching the
                        // isOpen value set before it started.
                        if (data.isOpen) {
                            arrow.setImageResource(R.drawable.ls_icon_shrink);
                        } else {
                            arrow.setImageResource(R.drawable.ls_icon_expand);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.setDuration(200);
                animator.start();
            }
        }
    }


}
