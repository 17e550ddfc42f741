/*
 * Binds the leading row of the address list. The row shows either a compact add-address bar or,
 * when the fragment reports no addresses, an empty-state panel that fills the list and holds its
 * own add button. Either way, a tap calls the fragment's addAddress.
 */
package com.renrafen.mall.usercenter.adapter.address;

import android.view.View;
import android.view.ViewGroup;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AddressAddHolder extends BaseVHolder<AddressResp.AddressSummary, AddressListAdapter> {
    private AddrManagerFragment fragment;

    public AddressAddHolder(AddrManagerFragment fragment) {
        // Null is passed as the adapter, so this holder works only through its fragment.
        super(fragment.getContext(), R.layout.uc_address_add, null);
        this.fragment = fragment;
    }

    @Override
    protected void bindData() {

        // When the list is empty the row takes the full parent height; otherwise it is 130 dp
        // tall, converted to pixels.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fragment.isAddressListEmpty() ? ViewGroup.LayoutParams.MATCH_PARENT : DensityUtils.dpToPx(130.0F)));

        View addLayout = itemView.findViewById(R.id.add_layout);
        View emptyLayout = itemView.findViewById(R.id.empty_layout);

        addLayout.setVisibility(fragment.isAddressListEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(fragment.isAddressListEmpty() ? View.VISIBLE : View.GONE);
        // The clickable view is the whole add bar in the normal case, but only the add_address
        // button inside the empty panel.
        View addBtn = fragment.isAddressListEmpty() ? emptyLayout.findViewById(R.id.add_address) : addLayout;
        // A new listener is set on each bind and replaces the previous one on that view.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                fragment.addAddress();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
