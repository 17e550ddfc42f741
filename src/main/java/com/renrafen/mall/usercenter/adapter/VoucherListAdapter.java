/*
 * Feeds voucher rows into a RecyclerView for one voucher screen, building each row as a
 * VoucherItemHolder tied to the view's context and to this adapter. Pages of vouchers arrive
 * through appendVouchers and are added to the end. Holders can read the screen's voucher type
 * through getTitle.
 */
package com.renrafen.mall.usercenter.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.usercenter.bean.voucher.VoucherListDetail;
import com.renrafen.mall.usercenter.voucher.VoucherListView;
import com.renrafen.mall.usercenter.view.VoucherItemHolder;

import java.util.List;

public final class VoucherListAdapter extends RecyclerView.Adapter<VoucherItemHolder> {

    private final VoucherListView voucherView;
    private List<VoucherListDetail.VoucherDetail> vouchers;

    public VoucherListAdapter(VoucherListView view) {
        this.voucherView = view;
    }

    @Override
    public void onBindViewHolder(VoucherItemHolder holder, int position) {
        holder.bind(position, vouchers.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero until the first non-null page arrives.
        return vouchers != null ? vouchers.size() : 0;
    }

    public final String getTitle() {
        return voucherView.getVoucherType();
    }

    @Override
    public VoucherItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoucherItemHolder(voucherView.getContext(), this);
    }

    /**
     * The first non-null page is kept as the backing list itself, and later pages are added into
     * it. A null page changes nothing but still triggers a full refresh.
     */
    public final void appendVouchers(List<VoucherListDetail.VoucherDetail> vouchers) {
        if (vouchers != null) {
            if (this.vouchers == null) {
                this.vouchers = vouchers;
            } else {
                this.vouchers.addAll(vouchers);
            }
        }
        notifyDataSetChanged();
    }
}
