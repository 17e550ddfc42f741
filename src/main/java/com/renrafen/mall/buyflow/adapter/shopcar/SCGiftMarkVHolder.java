/*
 * Renders the mark row of a suit group: a label, a title and an optional link button. Rows missing
 * an activity, label or title are blanked. Tapping the link stores the parent group's selection
 * status as JSON in ShopCarHelper, keyed by the group's group_key, and then opens the link.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.buyflow.bean.shopcar.SuitsBean;
import com.renrafen.mall.buyflow.tool.ShopCarHelper;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class SCGiftMarkVHolder extends SCBaseVHolder<SuitsBean> {
    public SCGiftMarkVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_shopcar_mark_item, adapter);
    }

    @Override
    protected void renderContent() {
        // Clears the row and hides the link before returning, so a recycled view shows none of the previous suit.
        if (host.getActivity() == null || TextUtils.isEmpty(data.label)
                || TextUtils.isEmpty(data.title)) {
            setText2(R.id.mark_type, "");
            setText2(R.id.mark_content, "");
            getView(R.id.mark_go).setVisibility(View.GONE);
            return;
        }

        setText2(R.id.mark_type, data.label);
        setText2(R.id.mark_content, data.title);
        View left_divider = getView(R.id.left_divider);
        // A 0.1dp width and 8dp left margin, converted to pixels, are set on the divider at each
        // bind.
        int lw = DensityUtils.dip2px(0.1f);
        int lml = DensityUtils.dip2px(8);
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) left_divider.getLayoutParams();
        llp.width = lw;
        llp.leftMargin = lml;
        TextView markGo = (TextView) getView(R.id.mark_go);
        // The link shows only when both the link and its label are non-empty.
        if (TextUtils.isEmpty(data.link) || TextUtils.isEmpty(data.link_label)) {
            markGo.setVisibility(View.GONE);
        } else {
            markGo.setTextColor(host.getActivity().getResources().getColor(R.color.bf_jumeired_fe4070));
            markGo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_auth_show_icon, 0);
            markGo.setText(data.link_label);
            markGo.setVisibility(View.VISIBLE);
            // A listener is attached only when there is a parent whose selection list is non-null;
            // otherwise no new listener is set.
            if (data.parent != null && data.parent.getSelectStatusList(false, true) != null) {
                markGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> tempMap = new HashMap<>();
                        // The selection list is fetched again at tap time, so the JSON reflects
                        // the selection when the link is tapped, not when the row was bound.
                        tempMap.put(data.parent.group_key, data.parent.getSelectStatusList(false, true));
                        String cartItemJson = JSON.toJSONString(tempMap);
                        ShopCarHelper.getInstance().setSelectedJson(cartItemJson);
                        AmberRouteBuilder.open(data.link).start(host.getActivity());
                    }
                });
            }
        }
    }
}
