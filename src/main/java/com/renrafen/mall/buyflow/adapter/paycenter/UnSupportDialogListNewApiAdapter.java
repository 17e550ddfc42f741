/*
 * Shows a RecyclerView list of forbidden products, each row with an image loaded by Glide, a short
 * name and an attribute description. onCreateViewHolder builds a holder that inflates its own row
 * layout with the adapter's stored context, and onBindViewHolder hands it the item at that
 * position for bindData to render.
 */
package com.renrafen.mall.buyflow.adapter.paycenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.buyflow.bean.paycenter.PayCenterTicketsBean;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class UnSupportDialogListNewApiAdapter extends RecyclerView.Adapter<UnSupportDialogListNewApiAdapter.ViewHolder> {

    /**
     * May be null, which getItemCount treats as empty, so onBindViewHolder is only asked for
     * positions below that count.
     */
    private List<PayCenterTicketsBean.ForbiddenProducts.ItemView.Items> items;

    private Context context;

    public UnSupportDialogListNewApiAdapter(Context context, List<PayCenterTicketsBean.ForbiddenProducts.ItemView.Items> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, inflated from bf_paycenter_suit_detail_item with
        // the adapter's context.
        return new ViewHolder(context, this);
    }

    static class ViewHolder extends BaseVHolder<PayCenterTicketsBean.ForbiddenProducts.ItemView.Items, UnSupportDialogListNewApiAdapter> {

        @BindView(R2.id.deal_icon)
        ImageView goodsIcon;
        @BindView(R2.id.pcogi_goodname)
        TextView itemTitle;
        @BindView(R2.id.pcogi_attr)
        TextView itemTip;

        protected ViewHolder(@NonNull Context context, UnSupportDialogListNewApiAdapter adapter) {
            super(context, R.layout.bf_paycenter_suit_detail_item, adapter);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData() {
            // Glide loads data.image asynchronously into goodsIcon; on a reused row the new
            // request replaces the earlier one for that view.
            Glide.with(contextRef.get())
                    .load(data.image)
                    .into(goodsIcon);

            itemTitle.setText(data.itemShortName);
            itemTip.setText(data.attrDesc);
        }
    }
}
