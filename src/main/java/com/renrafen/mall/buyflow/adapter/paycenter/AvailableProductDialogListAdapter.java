/*
 * Lists DisableCardItemDetail entries in a dialog, each row showing an image, a short name, a
 * quantity and a formatted price. setItems stores the caller's list and redraws every row.
 * onBindViewHolder passes each entry to the holder's inherited bind, and bindData fills the
 * ButterKnife-bound views from the inherited data and contextRef fields.
 */
package com.renrafen.mall.buyflow.adapter.paycenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.buyflow.bean.paycenter.DisableCardItemDetail;
import com.renrafen.mall.buyflow.tool.PriceFormatter;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class AvailableProductDialogListAdapter extends RecyclerView.Adapter<AvailableProductDialogListAdapter.ViewHolder> {

    private List<DisableCardItemDetail> items;

    private Context context;

    public AvailableProductDialogListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(context, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setItems, gives zero rows, so onBindViewHolder is never
        // asked for a position while items is unset.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<DisableCardItemDetail> dataList) {
        // The list is kept by reference, so later changes by the caller need another setItems or
        // notify call to show.
        this.items = dataList;
        this.notifyDataSetChanged();
    }

    static class ViewHolder extends BaseVHolder<DisableCardItemDetail, AvailableProductDialogListAdapter> {

        /**
         * The annotations use R2 ids, which ButterKnife needs in library modules. The generated
         * binding looks up the same views by the matching R ids.
         */
        @BindView(R2.id.goods_icon)
        ImageView goodsIcon;
        @BindView(R2.id.item_title)
        TextView itemTitle;
        @BindView(R2.id.item_type)
        TextView itemTip;
        @BindView(R2.id.item_price)
        TextView itemPrice;

        public ViewHolder(@NonNull Context context, AvailableProductDialogListAdapter parent) {
            super(context, R.layout.bf_item_available_product_dialog_layout, parent);
            // Fills the four @BindView fields through the generated binding, so it must come after
            // the super call that provides itemView.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData() {
            Glide.with(contextRef.get()).load(data.image).into(goodsIcon);
            itemTitle.setText(data.item_short_name);
            // Quantity is a string, so "3" shows as "x3". When it is null or empty the text is
            // cleared, so a recycled row does not keep the previous item's quantity.
            if (!TextUtils.isEmpty(data.quantity)) {
                itemTip.setText("x" + data.quantity);
            } else {
                itemTip.setText(null);
            }
            itemPrice.setText(PriceFormatter.format(data.item_price, true));
        }
    }
}
