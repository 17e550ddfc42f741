/*
 * Renders the empty-cart row. It shows a custom empty message when one is given, wires a button
 * that opens the home page, and sizes the content and its text differently depending on whether
 * the adapter also shows recommendations below.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.bean.shopcar.ShowShopCarData;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SCEmptyVHolder extends SCBaseVHolder<ShowShopCarData> {

    public SCEmptyVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_shopcar_empty_content, adapter);
    }

    @Override
    protected void renderContent() {
        TextView textView = (TextView) getView(R.id.empty_text);
        // A null or empty message keeps the text already set by the layout.
        if (!TextUtils.isEmpty(data.getEmptyMessage())) {
            textView.setText(data.getEmptyMessage());
        }
        getView(R.id.goto_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler for click instrumentation, and exit
                // still runs when there is no activity.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The activity can be gone by the time the click arrives, so the route opens only
                // when one is present.
                if (host.getActivity() != null) {
                    AmberRouteBuilder.open("ambermall://page/newhome").start(host
                            .getActivity());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams
                (ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams contentLayoutParams;
        // With recommendations, the empty block wraps its content and the text sits 16dp from the
        // top so that recommended items follow close below. Without them, the block fills the
        // parent and the text is pushed 120dp down, placing it further into the page.
        if (adapter.hasRecommend()) {
            contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconLayoutParams.topMargin = DensityUtils.dpToPx(16.0F);
        } else {
            contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iconLayoutParams.topMargin = DensityUtils.dpToPx(120.0F);
        }
        getView(R.id.empty_content).setLayoutParams(contentLayoutParams);
        // The horizontally centred params are applied to the message text view, which gives it the
        // chosen top margin.
        textView.setLayoutParams(iconLayoutParams);
    }
}
