/*
 * Shows one saved address in the inherited new-address form and turns that form's save button into
 * a delete button. When the fragment is unhidden, it asks the presenter for the detail of the
 * address held in the host's config. showAddressDetail fills the form, keeps the result in
 * addressDetail and moves saving to the host's right-hand title button, which calls the parent's
 * save. A delete confirmed in the dialog goes to the presenter, and showEasyStatus returns to the
 * "manager" fragment on success. The addressDetail field is the shared state that gates both the
 * delete button and the delete call.
 */
package com.renrafen.mall.usercenter.fragment.address;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.uiwidget.dialog.CommonDialog;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.bean.EasyStatusBean;
import com.renrafen.mall.usercenter.bean.address.AddressDetailResp;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AddrDetailFragment extends AddrNewItemFragment {

    /**
     * Last detail received from the presenter. It is null until showAddressDetail gets one, and it
     * is reset when the config points at a different address.
     */
    private AddressResp.AddressDetail addressDetail;


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Nothing reloads while the config holds no selected address, so the screen keeps whatever
        // it showed before.
        if (!hidden && getContext() != null && getContext().getConfig().address != null) {
            // Drops a detail left from an earlier address, so the delete button and deleteAddress
            // cannot use the old id while the new detail loads.
            if (addressDetail != null && !addressDetail.address_id.equals(getContext().getConfig().address.address_id)) {
                addressDetail = null;
            }
            // 获取地址信息
            presenter.loadAddressDetail(getContext().getConfig().address.address_id);
            saveAddress.setText(R.string.uc_address_delete);
            // Uses the last loaded detail of the selected address, so the delete button stays
            // hidden only until a detail has arrived.
            saveAddress.setVisibility(addressDetail == null ? View.GONE : View.VISIBLE);
            // Saving is hidden until showAddressDetail has data, so an unloaded form cannot be
            // saved from the title bar.
            getContext().setRightVisible(false);
            getContext().setTitle(R.string.bf_modify_address);
        }
    }

    /**
     * Overrides the parent's save for this button. In detail mode the button reads as delete, so a
     * tap only opens a confirmation dialog; saving goes through the title button wired in
     * showAddressDetail.
     */
    @Override
    @OnClick(R2.id.save_address)
    protected void onSaveAddrClick() {

        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setMessage(R.string.uc_address_delete_confirm);
        builder.setPositiveButton(R.string.uc_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteAddress();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();

    }

    /**
     * Does nothing before a detail has loaded, since there is no id to delete.
     */
    private void deleteAddress() {
        if (addressDetail != null) {
            presenter.deleteAddress(addressDetail.address_id);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showAddressDetail(AddressDetailResp response) {
        if (!isViewActive()) return;
        // A response without address_info leaves the form and the kept detail unchanged; the
        // visibility line below still follows the kept detail.
        if (response.address_info != null) {
            getContext().setRightVisible(true);
            getContext().setRightButton(getString(R.string.uc_label_save), 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Calls the parent's onSaveAddrClick directly, bypassing this class's
                    // override, which would open the delete dialog instead.
                    AddrDetailFragment.super.onSaveAddrClick();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            addressDetail = response.address_info;
            // Only the value 1 counts as default; any other value leaves the switch off.
            defaultSwitch.setChecked(addressDetail.is_default == 1);
            nameValue.setText(addressDetail.receiver_name);
            phoneValue.setText(addressDetail.hp);
            postageValue.setText(addressDetail.pin_code);
            stateValue.setText(addressDetail.state);
            cityValue.setText(addressDetail.city);
            detailValue.setText(addressDetail.address);
            nameValue.requestFocus();
        }
        saveAddress.setVisibility(addressDetail == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEasyStatus(EasyStatusBean response) {
        if (!isViewActive()) return;
        // Status 1 is taken as success and goes back to the list; any other value shows the
        // delete-failure toast and stays here.
        if (response.status == 1) {
            hideKeyboard();
            getContext().showFragment("manager");
        } else {
            com.renrafen.mall.baselib.util.ToastUtils.showShortResource(R.string.failure_of_del_addr);
        }
    }

    @Override
    public void showAddressDetailItem(AddressResp.AddressDetail addressDetail) {
        if (!isViewActive()) return;

        // 如果修改的是默认地址，需要设置初始化数据的默认地址标志
        if (this.addressDetail != null && addressDetail != null && this.addressDetail.address_id.equals(getContext().getConfig().default_id)) {
            getContext().getConfig().default_id = addressDetail.address_id;
        }
        super.showAddressDetailItem(addressDetail);
    }
}
