/*
 * Binds one saved address row: receiver name, phone, and the structured part joined to the street
 * part with a space. It also shows a checked mark and border for the current selection, and an
 * edit control only in the fragment's edit mode. Taps are routed back to the fragment, either to
 * change the default address or to open the detail.
 */
package com.renrafen.mall.usercenter.adapter.address;

import android.view.View;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AddressItemHolder extends BaseVHolder<AddressResp.AddressSummary, AddressListAdapter> {
    private AddrManagerFragment fragment;

    public AddressItemHolder(AddrManagerFragment fragment, AddressListAdapter pa) {
        // The list adapter is kept so a tap can redraw every row.
        super(fragment.getContext(), R.layout.uc_address_item, pa);
        this.fragment = fragment;
    }

    @Override
    protected void bindData() {
        setText(R.id.user_name, data.receiver_name);
        setText(R.id.user_tel, data.hp);
        // A null part shows as the text "null", since plain string concatenation is used.
        setText(R.id.user_address, data.structured_address + " " + data.address);
        setVisibility(R.id.select, data.checked ? View.VISIBLE : View.GONE);
        // The checked state picks between a yellow-bordered and a plain white rounded background.
        itemView.setBackgroundResource(data.checked ? R.drawable.radius15_bor_yellow_bg
                : R.drawable.radius15_bgfff_bg);
        // Edit mode is read at bind time, so toggling it needs a rebind to show or hide the edit
        // control.
        setVisibility(R.id.edit_addr, !fragment.isEditing() ? View.GONE : View.VISIBLE);
        // The listener reads data at click time, so it acts on whichever address the holder is
        // bound to then.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Outside edit mode, and only when the config allows selection, a tap makes this
                // the default address. All rows are then redrawn so the old checked mark clears.
                // Any other tap opens the address detail.
                if (!fragment.isEditing() && fragment.getAddressConfig().fromOutside) {
                    fragment.applyDefaultAddress(data.address_id);
                    adapter.notifyDataSetChanged();
                } else {
                    fragment.chooseAddress(data);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
