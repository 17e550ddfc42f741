/*
 * Binds a card's title row: title, icon and description, a "view all" link shown only when its
 * text is non-empty, and an hours:minutes:seconds countdown when count_down is positive. The
 * countdown comes from a ViewStub inflated on the first bind that needs it. The holder then keeps
 * the inflated view and its three text fields and anchors the description between the countdown
 * and the link. refreshCountDown re-reads data.count_down, so a caller can lower that value and
 * call it again to update the display. It relies on bindData having inflated the countdown first.
 */
package com.renrafen.mall.home.adapter.holder.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.home.HomeAdapter;
import com.renrafen.mall.home.bean.home.CardBean;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Card title row: title, icon, description, an optional "view all" link and an optional
 * HH:MM:SS countdown inflated on demand.
 */
public class HomeCardTitleViewHolder extends BaseVHolder<CardBean.CardContent, HomeAdapter> {
    /**
     * Null until the stub is inflated, then reused on every later bind, since a ViewStub can be
     * inflated only once.
     */
    private View countDownLayout;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    public HomeCardTitleViewHolder(@NonNull Context context, HomeAdapter ada) {
        super(context, R.layout.group_card_title_layout, ada);
    }

    @Override
    protected void bindData() {
        setText(R.id.title, data.title);
        Glide.with(contextRef.get()).load(data.icon).into((ImageView) findView(R.id.icon));
        setText(R.id.desc, data.desc);
        // A null view_more and one with empty text both hide the link.
        if (data.view_more != null && !TextUtils.isEmpty(data.view_more.text)) {
            setVisibility(R.id.view_all, View.VISIBLE);
            setText(R.id.view_all, data.view_more.text);
            // The listener is replaced on each bind and reads data only when clicked.
            findView(R.id.view_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AmberRouteBuilder.open(data.view_more.link).start(contextRef.get());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            setVisibility(R.id.view_all, View.GONE);
        }

        if (data.count_down > 0) {
            // Inflation happens at most once per holder; later binds with a countdown go straight
            // to refreshCountDown.
            if (countDownLayout == null) {
                ViewStub stub = (ViewStub) findView(R.id.countdown_stub);
                countDownLayout = stub.inflate();
                // The cast needs desc's parent to be a RelativeLayout; missing params are created
                // so the two anchoring rules can be added.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findView(R.id.desc).getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.countdown);
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.view_all);
                findView(R.id.desc).setLayoutParams(layoutParams);

                hourText = (TextView) countDownLayout.findViewById(R.id.hour);
                minuteText = (TextView) countDownLayout.findViewById(R.id.minute);
                secondText = (TextView) countDownLayout.findViewById(R.id.second);
            }
            refreshCountDown();
        } else {
            // A later card with no countdown hides the inflated layout and shows the icon again.
            // The desc anchoring stays as it is.
            setVisibility(R.id.icon, View.VISIBLE);
            if (countDownLayout != null) {
                countDownLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits count_down seconds and pads each part to two digits; e.g. 3725 gives 1, 2 and 5,
     * shown as 01, 02 and 05, while hours above 99 keep all their digits.
     */
    public void refreshCountDown() {
        if (data.count_down > 0) {
            countDownLayout.setVisibility(View.VISIBLE);
            setVisibility(R.id.icon, View.VISIBLE);
            int hour = data.count_down / 3600;
            int minute = (data.count_down % 3600) / 60;
            int second = data.count_down % 60;
            hourText.setText((hour < 10 ? "0" : "") + hour);
            minuteText.setText((minute < 10 ? "0" : "") + minute);
            secondText.setText((second < 10 ? "0" : "") + second);
        } else {
            // Unlike the no-countdown branch in bindData, reaching zero here hides the icon as
            // well as the countdown.
            countDownLayout.setVisibility(View.GONE);
            setVisibility(R.id.icon, View.GONE);
        }
    }
}
