/*
 * Shows one collected goods item: title, an optional discount tag, the image, a sale price beside
 * a struck-through market price, and an optional status notice. Listeners are set once in the
 * constructor and read the bound item at event time, so they follow each rebind. A tap opens the
 * item's link through the router. A long press asks for confirmation before passing the item id to
 * the adapter's deleteItem.
 */
package com.renrafen.mall.usercenter.adapter.collection;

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
import com.renrafen.mall.usercenter.bean.CollectionListResp;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CollectionViewHolder extends BaseVHolder<CollectionListResp.CollectionItem, CollectionListAdapter> {

    public CollectionViewHolder(@NonNull Context context, CollectionListAdapter adapter) {
        super(context, R.layout.collection_item_layout, adapter);

        View goodsIcon = findView(R.id.goods_icon);
        ViewGroup.LayoutParams lp = goodsIcon.getLayoutParams();
        // The icon's width and height both take the adapter's span count as pixels, set once when
        // the holder is created.
        lp.width = this.adapter.getSpanCount();
        lp.height = this.adapter.getSpanCount();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AmberRouteBuilder.open(data.link)
                        .start(contextRef.get());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                // A new dialog is built and shown on every long press; returning true marks the
                // long press as handled, so no click follows.
                CommonDialog.Builder builder = new CommonDialog.Builder(contextRef.get());
                builder.setMessage(R.string.bf_shopcar_confirm_delete_goods);
                builder.setPositiveButton(R.string.uc_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Only the confirm button forwards the id; the cancel button gets no
                        // listener of its own.
                        CollectionViewHolder.this.adapter.deleteItem(data.item_id);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });


    }

    @Override
    protected void bindData() {
        setText(R.id.goods_name, data.title);
        setText(R.id.discount, data.off_desc);
        // The discount line is hidden when its text is null or empty.
        setVisibility(R.id.discount, TextUtils.isEmpty(data.off_desc) ? View.GONE : View.VISIBLE);
        // A missing image falls back to an empty string model instead of null.
        Glide.with(contextRef.get())
                .load(TextUtils.isEmpty(data.img) ? "" : data.img)
                .into((ImageView) findView(R.id.goods_icon));
        setText(R.id.goods_sale_price, data.sell_price);
        TextView currentPrice = (TextView) findView(R.id.goods_sale_before_price);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, and this is
        // reapplied on each bind.
        currentPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        currentPrice.setText(data.market_price);
        // The add-to-cart control is always hidden in this list.
        setVisibility(R.id.add_shopcar, View.GONE);
        // The status notice is shown only when cover_img_msg has text.
        boolean hasNotice = !TextUtils.isEmpty(data.cover_img_msg);
        setText(R.id.status_desc, data.cover_img_msg);
        setVisibility(R.id.status_desc, hasNotice ? View.VISIBLE : View.GONE);
    }
}
