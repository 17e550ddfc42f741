/*
 * Renders the header above recommended products as up to two titles, taken in iteration order from
 * titleMap, whose keys are module names. When the adapter reports isRecommendShown, both titles
 * are plain dark text. Otherwise they act as tabs: the one whose module equals
 * adapter.recommendModule is highlighted, and tapping the other recolors both and calls
 * adapter.setRecommendModule, which rebuilds the list for that module.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.buyflow.bean.shopcar.RecommendTitleObj;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Iterator;

public class SCRecommendTitleVHolder extends SCBaseVHolder<RecommendTitleObj> {
    private TextView firstTitleView, secondTitleView;

    public SCRecommendTitleVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_shopcar_recommend_title, adapter);
    }

    @Override
    protected void renderContent() {
        firstTitleView = (TextView) getView(R.id.first_product_title);
        secondTitleView = (TextView) getView(R.id.second_product_title);
        // Both titles are hidden up front, so a recycled holder shows nothing from a previous
        // bind; only titles that bindTitle accepts become visible again.
        firstTitleView.setVisibility(View.GONE);
        secondTitleView.setVisibility(View.GONE);

        if (null == data || data.isProductEmpty()) {
            return;
        }
        Iterator<String> ite = data.titleMap.keySet().iterator();
        int index = 0;
        final int MAX = 2;
        // The first key fills firstTitleView and the second fills secondTitleView; any further
        // keys are ignored.
        while (index < MAX && ite.hasNext()) {
            String key = ite.next();
            boolean isFirst = index == 0;
            bindTitle(key, data.titleMap.get(key), isFirst);
            index++;
        }
    }

    private void bindTitle(final String module, final String title, final boolean first) {
        // An empty module key still uses up its slot in the loop, so that title view stays hidden.
        if (TextUtils.isEmpty(module) || host.getActivity() == null) {
            return;
        }
        TextView titleView;
        if (first) {
            titleView = firstTitleView;
        } else {
            titleView = secondTitleView;
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        final Resources res = host.getActivity().getResources();
        if (adapter.isRecommendShown()) {//字段控制
            titleView.setTextColor(Color.parseColor("#333333"));
        } else {
            int color = adapter.recommendModule.equals(module) ?
                    R.color.bf_jumeired_fe4070 : R.color.jumei_gray_6;
            titleView.setTextColor(res.getColor(color));
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Tapping the tab that is already selected does nothing. Otherwise both colors
                    // are swapped at once, before setRecommendModule rebuilds and refreshes the
                    // list.
                    if (!adapter.recommendModule.equals(module)) {
                        firstTitleView.setTextColor(res.getColor(
                                first ? R.color.bf_jumeired_fe4070 : R.color.jumei_gray_6));
                        secondTitleView.setTextColor(res.getColor(
                                first ? R.color.jumei_gray_6 : R.color.bf_jumeired_fe4070));
                        adapter.setRecommendModule(module);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
