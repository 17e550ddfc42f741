/*
 * Shows one browsed product in the scan-history list: its name, icon, sale price, struck-through
 * market price and an optional status label. A tap opens the item's link through the router. A
 * long press asks for confirmation and then passes the item's id to the adapter's
 * deleteScanHistory. The bound data is cast to ScanHistoryBean.ScanHistoryItem, so this holder
 * only suits rows that ScanHistoryListAdapter types as items. The adapter's mode value sets the
 * icon's width and height, both in the layout and in the image request.
 */
package com.renrafen.mall.usercenter.adapter.scanhistory;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dialog.CommonDialog;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.bean.ScanHistoryBean;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ScanHistoryItemHolder extends BaseVHolder<Object, ScanHistoryListAdapter> {


    public ScanHistoryItemHolder(@NonNull Context context, ScanHistoryListAdapter adapter) {
        super(context, R.layout.scan_history_item_layout, adapter);
        // The icon is sized once, when the holder is created, so each holder keeps the mode of the
        // adapter that created it.
        ViewGroup.LayoutParams layoutParams = findView(R.id.goods_icon_layout).getLayoutParams();
        layoutParams.width = this.adapter.getMode();
        layoutParams.height = this.adapter.getMode();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reads data at click time, so the link is that of whatever item the recycled
                // holder is bound to at that moment.
                AmberRouteBuilder.open(((ScanHistoryBean.ScanHistoryItem) data).link).start(contextRef.get());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                CommonDialog.Builder builder = new CommonDialog.Builder(ScanHistoryItemHolder.this.contextRef.get());
                builder.setMessage(R.string.bf_shopcar_confirm_delete_goods);
                builder.setPositiveButton(R.string.uc_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The id is taken from the item bound when confirm is pressed, not from
                        // the item bound when the dialog opened.
                        ScanHistoryItemHolder.this.adapter.deleteScanHistory(((ScanHistoryBean.ScanHistoryItem)data).id);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // With a null listener, cancel just closes the dialog.
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true consumes the long press, so the tap handler does not also open
                // the link.
                return true;
            }
        });
    }

    @Override
    protected void bindData() {
        ScanHistoryBean.ScanHistoryItem item = (ScanHistoryBean.ScanHistoryItem) data;

        setText(R.id.goods_name, item.title);
        Glide.with(contextRef.get())
                .load(!TextUtils.isEmpty(item.img) ? item.img : "").override(adapter.getMode(), adapter.getMode())
                .into((ImageView) findView(R.id.goods_icon));

        setText(R.id.goods_sale_price, item.sell_price);
        TextView marketPriceTv = (TextView) findView(R.id.goods_sale_before_price);
        // setFlags replaces all of the paint's flags with these two rather than adding them to the
        // existing ones.
        marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        marketPriceTv.setText(item.market_price);

        // Both branches set visibility because holders are reused; without the GONE branch, a
        // label from an earlier item would stay on screen.
        if (TextUtils.isEmpty(item.cover_img_msg)) {
            setVisibility(R.id.status_desc, View.GONE);
        } else {
            setVisibility(R.id.status_desc, View.VISIBLE);
            setText(R.id.status_desc, item.cover_img_msg);
        }
    }
}
