/*
 * Collects a new postal address in six text fields and a default switch, checks it, and hands it
 * to the address presenter for saving. onViewCreated binds the views and then attaches a watcher
 * to each field. Each field is paired with its tip label through the view tag, and the save
 * handler uses that tag to highlight the first empty field. Typing six or more characters into the
 * postcode field asks the presenter for a lookup, and showStateCity writes a looked-up state and
 * city into their fields. Each time the fragment is shown again, the host title is set and the
 * form is cleared.
 */
package com.renrafen.mall.usercenter.fragment.address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.SwitchButton;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.activity.AddressListActivity;
import com.renrafen.mall.usercenter.presenter.address.AddressPresenter;
import com.renrafen.mall.usercenter.view.address.AddressView;
import com.renrafen.mall.usercenter.bean.EasyStatusBean;
import com.renrafen.mall.usercenter.bean.address.AddressDetailResp;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.com.google.gson.Gson;

@NBSInstrumented
public class AddrNewItemFragment extends BaseFragment<AddressPresenter> implements AddressView {

    @BindView(R2.id.addr_name) EditText nameValue;
    @BindView(R2.id.addr_phone) EditText phoneValue;
    @BindView(R2.id.addr_postage) EditText postageValue;
    @BindView(R2.id.addr_state) EditText stateValue;
    @BindView(R2.id.addr_city) EditText cityValue;
    @BindView(R2.id.addr_detail) EditText detailValue;
    @BindView(R2.id.save_address) TextView saveAddress;
    @BindView(R2.id.ll_add_default)
    View mDefaultAddr;
    @BindView(R2.id.item_switch)
    SwitchButton defaultSwitch;

    /**
     * Only the first focused field is handled, because focus rests on at most one view, so the
     * loop stops there.
     */
    public void hideKeyboard() {
        for(EditText editText : new EditText[]{nameValue, phoneValue, postageValue, stateValue, cityValue, detailValue}) {
            if (editText.isFocused()) {
                DialogUtils.hideKeyboard(editText);
                break;
            }
        }
    }

    /**
     * Must run after the views are bound and getView() is non-null, since each tip label is found
     * from the fragment's root view. onViewCreated calls it right after ButterKnife.bind. The two
     * arrays are matched by index, so a field added to one needs its tip at the same position in
     * the other.
     */
    protected void initTextWatchers() {
        final EditText[] editTextArr = {nameValue, phoneValue, postageValue, stateValue, cityValue, detailValue};
        final int[] tipArr = {R.id.addr_name_tip, R.id.addr_phone_tip, R.id.addr_postage_tip,
                R.id.addr_state_tip, R.id.addr_city_tip, R.id.addr_detail_tip};
        for (int i = 0; i < editTextArr.length; i++) {
            final EditText editText = editTextArr[i];
            // The tag carries the field's tip label so the watcher and onSaveAddrClick can reach
            // it without another lookup.
            editText.setTag(getView().findViewById(tipArr[i]));
            editText.addTextChangedListener(new TextWatcher() {
                // Any edit first resets the tip colour and the field background, which undoes the
                // error highlight set by onSaveAddrClick. This includes programmatic setText calls
                // such as the clear in onHiddenChanged or the fill in showStateCity.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ((TextView)editText.getTag()).setTextColor(Color.parseColor("#8E8E8E"));
                    editText.setBackgroundResource(R.drawable.uc_address_location_select_bg);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every change while the postcode is six or more characters long.
                    // Going from 123456 to 1234567 triggers a second lookup, while clearing the
                    // field to empty triggers none.
                    if (editText == postageValue && s.length() >= 6) {
                        presenter.fetchPostage(s.toString());
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Instrumentation markers bracket the inflate so its duration is measured. The same begin
        // and end pairing wraps the super calls in the lifecycle methods below.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.renrafen.mall.usercenter.fragment.address.AddrNewItemFragment", container);
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.uc_fragment_address_detail_layout, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.renrafen.mall.usercenter.fragment.address.AddrNewItemFragment");
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible and the host is an AddressListActivity,
        // because getContext() returns null otherwise.
        if (!hidden && getContext() != null) {
            getContext().setTitle(R.string.uc_title_address_add);
            getContext().setRightVisible(false);

            // Clearing every field resets the form for a fresh entry. Because setText fires the
            // watchers, it also removes any error highlight left by a previous failed save.
            nameValue.setText(null);
            phoneValue.setText(null);
            postageValue.setText(null);
            stateValue.setText(null);
            cityValue.setText(null);
            detailValue.setText(null);
            defaultSwitch.setChecked(false);
            // Focus goes to the first field in validation order.
            nameValue.requestFocus();
        }
    }

    @OnClick(R2.id.save_address)
    protected void onSaveAddrClick() {
        String name = nameValue.getText().toString();
        String phone = phoneValue.getText().toString();
        String postage = postageValue.getText().toString();
        String state = stateValue.getText().toString();
        String city = cityValue.getText().toString();
        String detail = detailValue.getText().toString();

        // Fields are checked in form order, and the else-if chain stops at the first empty one, so
        // only one message is shown. With the name filled and both phone and city empty, only the
        // phone message appears and only phone is highlighted. TextUtils.isEmpty treats only null
        // or zero length as empty, so a field holding just spaces passes.
        EditText emptyEditText = null;
        String errMsg = "";
        if(TextUtils.isEmpty(name)){
            errMsg = getString(R.string.uc_address_name_null);
            emptyEditText = nameValue;
        }else if(TextUtils.isEmpty(phone)){
            errMsg += getString(R.string.uc_address_phone_null);
            emptyEditText = phoneValue;
        }else if(TextUtils.isEmpty(postage)){
            errMsg += getString(R.string.uc_address_postage_null);
            emptyEditText = postageValue;
        }else if(TextUtils.isEmpty(state)){
            errMsg += getString(R.string.uc_address_province_null);
            emptyEditText = stateValue;
        }else if(TextUtils.isEmpty(city)){
            errMsg += getString(R.string.uc_address_city_null);
            emptyEditText = cityValue;
        }else if(TextUtils.isEmpty(detail)){
            errMsg += getString(R.string.uc_address_detail_null);
            emptyEditText = detailValue;
        }

        // An empty errMsg means every field had text.
        if(TextUtils.isEmpty(errMsg)) {
            final AddressResp.AddressDetail detailItem = new AddressResp.AddressDetail();
            detailItem.receiver_name = name;
            detailItem.hp = phone;
            detailItem.pin_code = postage;
            detailItem.state = state;
            detailItem.city = city;
            detailItem.address = detail;
            // The switch maps to 1 when on and 0 when off.
            detailItem.is_default = defaultSwitch.isChecked() ? 1 : 0;

            String jsonStr = new Gson().toJson(detailItem);
            // The id comes from the host's config address when one is set; otherwise an empty
            // string is passed to the presenter.
            final String addrId = getContext().getConfig().address != null ?
                    getContext().getConfig().address.address_id : "";
            presenter.saveAddress(jsonStr, addrId);
        }else {
            ToastUtils.showShort(errMsg);
            // The highlight stays until the next edit of that field, when its watcher resets it.
            if (emptyEditText != null && emptyEditText.getTag() != null) {
                emptyEditText.requestFocus();
                ((TextView) emptyEditText.getTag()).setTextColor(Color.parseColor("#F24965"));
                emptyEditText.setBackgroundResource(R.drawable.uc_address_location_select_red_bg);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, getView());
        initTextWatchers();
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void showEasyStatus(EasyStatusBean baseData) {

    }

    @Override
    public void showAddressDetail(AddressDetailResp data) {

    }

    @Override
    public void showAddressDetailItem(AddressResp.AddressDetail item) {
        // Results can arrive after the view is gone, so they are dropped when the view is no
        // longer active.
        if (!isViewActive()) {
            return;
        }
        // A delivered address item switches the host to the fragment registered under "manager".
        getContext().showFragment("manager");
    }

    @Override
    public void showStateCity(AddressResp.AddressStateCity item) {
        if (!isViewActive()) {
            return;
        }
        // A null item, or one without code_address, clears both fields instead of leaving old
        // values.
        if(item != null && item.code_address != null){
            stateValue.setText(item.code_address.state_name);
            cityValue.setText(item.code_address.city_name);
        }else {
            stateValue.setText(null);
            cityValue.setText(null);
        }
    }

    /**
     * The loading overlay belongs to the hosting AddressListActivity.
     */
    @Override
    public void onConfirm() {
        // Does nothing when the fragment is detached or the host is another kind of activity.
        if (getContext() != null) {
            getContext().onConfirm();
        }
    }

    @Override
    public void onDismiss2() {
        if (getContext() != null) {
            getContext().onDismiss2();
        }
    }

    /**
     * Narrows the return type to the host activity and returns null when the fragment is detached
     * or the host is a different activity, so callers must handle null.
     */
    @Override
    public AddressListActivity getContext() {
        Context context = super.getContext();
        if(context instanceof AddressListActivity) {
            return (AddressListActivity)context;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start marker comes before super.onCreate and the end marker after it, so the trace
        // covers the base class's work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end markers surround super.onResume, and onStart below uses the same pairing.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.renrafen.mall.usercenter.fragment.address.AddrNewItemFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.renrafen.mall.usercenter.fragment.address.AddrNewItemFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.renrafen.mall.usercenter.fragment.address.AddrNewItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.renrafen.mall.usercenter.fragment.address.AddrNewItemFragment");
    }
}
