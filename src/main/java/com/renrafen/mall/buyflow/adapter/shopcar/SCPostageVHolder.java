/*
 * Binds the postage row in the cart: the icon and tip colour switch on whether fee_status is
 * "free", and the tip text comes from desc. When the bean carries a url, tapping the whole row
 * opens that url through AmberRouteBuilder.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.bean.shopcar.PostageBean;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 功能描述：邮费
 */
public class SCPostageVHolder extends SCBaseVHolder<PostageBean> {
    public SCPostageVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_shopcar_postage_item, adapter);
    }

    @Override
    protected void renderContent() {
        if (host.getActivity() == null) return;
        Resources resources = host.getActivity().getResources();
        // Only the exact string "free" counts as free postage; any other value, including null,
        // gets the unfree icon and the black text colour.
        if ("free".equals(data.fee_status)) {
            setImageResource2(R.id.free_postage_icon, R.drawable.free_postage);
            setTextColor(R.id.free_postage_tip, resources.getColor(R.color.bf_jumeired_fe4070));

        } else {
            setImageResource2(R.id.free_postage_icon, R.drawable.unfree_postage);
            setTextColor(R.id.free_postage_tip, resources.getColor(R.color.bf_jumeiblack));
        }
        setText2(R.id.free_postage_tip, data.desc);
        if (TextUtils.isEmpty(data.url)) {
            setVisibility2(R.id.goto_buy, View.GONE);
            // Clears a listener from an earlier bind, so a row without a url does nothing on tap.
            getView(R.id.shopcart_postage_rl).setOnClickListener(null);
        } else {
            // The goto_buy hint shows only when postage is not yet free, but the row stays
            // tappable in both cases.
            setVisibility2(R.id.goto_buy, "free".equals(data.fee_status) ? View.GONE : View.VISIBLE);
            getView(R.id.shopcart_postage_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AmberRouteBuilder.open(data.url).start(host.getActivity());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }
}
