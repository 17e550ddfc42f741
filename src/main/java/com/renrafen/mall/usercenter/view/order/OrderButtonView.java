/*
 * Shows one order's action buttons: up to two inline buttons, plus a more control that lists the
 * rest in a dialog. bindData stores the order's ids and hides the view when either id or the
 * button list is empty. Otherwise it fills button1 and button2 from list entries 0 and 1. Inline
 * taps and dialog taps both go to the presenter with the stored ids. The presenter field is read
 * at tap time, so setPresenter may come before or after bindData.
 */
package com.renrafen.mall.usercenter.view.order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.renrafen.mall.uiwidget.dialog.ListDialog.ListDialogBuilder;
import com.renrafen.mall.uiwidget.quickclick.UnableQuickClickTextView;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean;
import com.renrafen.mall.usercenter.order.OrderPresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public final class OrderButtonView extends LinearLayout {

    private Context context;

    private String uniqueId;

    private String orderId;

    /**
     * Null until setPresenter; while it is null, taps do nothing beyond the instrumentation calls.
     */
    private OrderPresenter<?> presenter;

    public OrderButtonView(Context mContext) {
        this(mContext, null);
    }

    public OrderButtonView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public OrderButtonView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.context = mContext;
        
        // Inflating with this view as parent adds more, button1 and button2 as children, which the
        // findViewById calls in bindData and bindButton rely on.
        LayoutInflater.from(context).inflate(R.layout.uc_order_buttons_layout, this);
    }

    public void bindData(final String uniqueId, final String orderId, final List<OrderDetailBean.OrderButton> buttons) {

        this.uniqueId = uniqueId;
        this.orderId = orderId;

        // The ids are stored before this check, so a hidden view still holds the latest, possibly
        // empty, values.
        if (TextUtils.isEmpty(this.uniqueId) || TextUtils.isEmpty(this.orderId) || buttons == null || buttons.isEmpty()) {
            // hide
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // more button
            final View moreView = findViewById(R.id.more);
            // Example: four buttons show the more control, whose dialog offers entries 2 and 3;
            // two buttons hide it.
            moreView.setVisibility((buttons.size() > 2) ? VISIBLE : GONE);  // if button count > 2, show more
            if (moreView.getVisibility() == View.VISIBLE) {
                // 设置监听
                moreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // open more dialog
                        showMoreDialog(buttons);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            // button 1
            bindButton(0, buttons.get(0));

            //button 2
            bindButton(1, buttons.size() > 1 ? buttons.get(1) : null);
        }

    }

    private void bindButton(int index, final OrderDetailBean.OrderButton button) {
        // Index 0 selects button1 and any other index selects button2. A null button hides its
        // view, which is how a one-item list leaves button2 gone.
        UnableQuickClickTextView btnView = this.findViewById(index == 0 ? R.id.button1 : R.id.button2);
        // show button ?
        btnView.setVisibility((button != null) ? VISIBLE : GONE);
        if (button != null) {
            btnView.setText(button.getText());   // text
            // A null or malformed colour string makes Color.parseColor throw. The catches below
            // swallow it, leaving the layout's text colour or an untinted background.
            Drawable drawable = getResources().getDrawable(R.drawable.lg_bg_login_button);
            // set txt color
            try { btnView.setTextColor(Color.parseColor(button.getColor())); } catch (Exception e) { /* let go */ }
            // set bg color
            try { drawable.setColorFilter(Color.parseColor(button.getBg_color()), PorterDuff.Mode.SRC_ATOP); } catch (Exception e) { /* let go */ }

            btnView.setBackground(drawable);
            // set click
            btnView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (presenter != null) {
                        // With a presenter set, a null id throws here before the presenter is
                        // called; with no presenter the ids are never checked.
                        if (uniqueId == null || orderId == null) {
                            throw new NullPointerException();
                        }
                        // handle the click event
                        presenter.handleOrderButton(uniqueId, orderId, button);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void showMoreDialog(final List<OrderDetailBean.OrderButton> buttons) {
        if (buttons.size() <= 2) {
            return;
        }

        // Dialog entry i shows button i + 2, skipping the inline pair; five buttons give three
        // entries, for indices 2, 3 and 4.
        String[] texts = new String[buttons.size() - 2];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = buttons.get(i + 2).getText();
        }


        // open more dialog, and handle the click event
        ListDialogBuilder builder = new ListDialogBuilder(getContext());
        builder.setTitle(getContext().getString(R.string.more));
        builder.setItems(texts, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The position is shifted by 2 to reach the same button, so tapping entry 1 sends
                // buttons.get(3).
                if (presenter != null) {
                    if (uniqueId == null || orderId == null) {
                        throw new NullPointerException();
                    }
                    // handle the click event
                    presenter.handleOrderButton(uniqueId, orderId, buttons.get(position + 2));
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        Dialog dialog = builder.create();
        // A back press or an outside tap dismisses the dialog without calling the presenter.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public <T extends OrderPresenter<?>> void setPresenter(T presenter) {
        this.presenter = presenter;
    }
}
