/*
 * Drives the address-manager RecyclerView. Position 0 is always the add-address row, followed by
 * one row per address from the list given to setItems. Both holder kinds call back into the same
 * fragment.
 */
package com.renrafen.mall.usercenter.adapter.address;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<BaseVHolder> {
    private List<AddressResp.AddressSummary> items;
    private AddrManagerFragment fragment;

    public AddressListAdapter(AddrManagerFragment fragment){
        this.fragment = fragment;
    }

    public void setItems(List<AddressResp.AddressSummary> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Never below 1: with no list set only the add row appears, and three addresses give four
        // rows.
        return items != null ? 1 + items.size() : 1;
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new AddressAddHolder(fragment);
            case 2:
                return new AddressItemHolder(fragment, this);
            default:
                // getItemViewType only produces 1 or 2, so this branch is not reached through it.
                return null;
        }

    }

    @Override
    public void onBindViewHolder(BaseVHolder holder, int position) {
        // Positions are shifted by one to skip the add row, so position 1 binds items[0]; the add
        // row binds null.
        holder.bind(position, position == 0 ? null : items.get(position - 1));
    }

    /**
     * Returns the backing list itself, so changes made through it need a notify call before they
     * show.
     */
    public List<AddressResp.AddressSummary> getItems() {
        return items;
    }
    // The first row is the add-address entry, the rest are addresses
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

}
