/*
 * Lists the user's saved addresses inside the hosting AddressListActivity, whose config carries
 * the default address id, whether the screen was opened from outside, and an optional order id.
 * Each time the fragment is unhidden, it refreshes its title and buttons and asks the presenter
 * for the list. showAddresses stores the response, marks the default entry as checked and hands
 * the list to the adapter. The right title button toggles an edit mode, exposed through isEditing.
 * The bottom button confirms the checked address, either binding it to an order through the
 * presenter or closing the activity. addAddress refuses to open the new-address screen once the
 * response's modify or address counts reach their limits.
 */
package com.renrafen.mall.usercenter.fragment.address;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.DialogUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.activity.AddressListActivity;
import com.renrafen.mall.usercenter.activity.AddressListActivity.AddressConfig;
import com.renrafen.mall.usercenter.adapter.address.AddressListAdapter;
import com.renrafen.mall.usercenter.presenter.address.AddressListPresenter;
import com.renrafen.mall.usercenter.bean.address.AddressResp;
import com.renrafen.mall.usercenter.bean.address.AddressResp.AddressSummary;
import com.renrafen.mall.usercenter.view.address.AddressListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class AddrManagerFragment extends BaseFragment<AddressListPresenter> implements AddressListView {

    @BindView(R2.id.list)
    RecyclerView mList;
    @BindView(R2.id.bottom_btn)
    TextView mBottomBtn;

    /**
     * Last list response. While it is null, addAddress does nothing and both action buttons stay
     * hidden.
     */
    private AddressResp addressResp;
    /**
     * Reset to false by every new list and flipped by the right title button.
     */
    private boolean editing;
    private AddressListAdapter adapter;

    @Override
    public AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    /**
     * Returns null when the fragment is detached or hosted by any other activity, which is why
     * many callers check for null first.
     */
    @Override
    public AddressListActivity getContext() {
        Context context = super.getContext();
        if (context != null && context instanceof AddressListActivity) {
            return (AddressListActivity) context;
        }

        return null;
    }

    /**
     * The loading overlay belongs to the hosting AddressListActivity.
     */
    @Override
    public void onConfirm() {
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

    private void openNewAddress() {
        if (getContext() == null) {
            return;
        }
        getContext().addNewAddress();
    }

    /**
     * Checks the modify count before the address count. With modify_count 5 of 5 and address_count
     * 10 of 10, only the modify-limit toast shows. Because the test is >=, reaching a maximum
     * already blocks the add.
     */
    public void addAddress() {
        if (addressResp != null && getContext() != null) {
            if (addressResp.modify_count >= addressResp.modify_count_max) {
                // 修改地址过多
                ToastUtils.showShort(getString(R.string.uc_address_overflow));
                return;
            }

            if (addressResp.address_count >= addressResp.max_address) {
                // 添加数目过多
                ToastUtils.showShort(getString(R.string.uc_address_overflow_10));
                return;
            }

            openNewAddress();
        }
    }

    public void chooseAddress(AddressSummary address) {
        if (getContext() == null) {
            return;
        }
        getContext().showAddressDetail(address);
    }

    @Override
    public void showAddresses(AddressResp addresses) {
        if (!isViewActive()) return;

        addressResp = addresses;
        // The config's default id is applied to the fresh list before the adapter receives it, so
        // checked flags are already set when rows are bound.
        applyDefaultAddress(getAddressConfig().default_id);

        // The adapter is created once and reused; later responses only replace its items.
        if (adapter == null) {
            adapter = new AddressListAdapter(this);
            mList.setAdapter(adapter);
        }
        // Every reload leaves edit mode, so the right button reads as edit again.
        editing = false;

        updateActionButtons();

        adapter.setItems(addresses.address_list);
    }

    /**
     * Both the edit button and the bottom confirm button appear only when the screen came from
     * outside and at least one address exists. For example, fromOutside true with address_count 0
     * hides both. Needs an attached AddressListActivity, since getContext is not null-checked
     * here.
     */
    private void updateActionButtons() {
        if (getAddressConfig().fromOutside && addressResp != null && addressResp.address_count > 0) {
            getContext().setRightButton(getString(editing ? R.string.complete : R.string.bf_editor), 0, editClickListener);
        } else {
            getContext().setRightVisible(false);
        }

        mBottomBtn.setVisibility(getContext().getConfig().fromOutside && addressResp != null && addressResp.address_count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips edit mode, relabels the right button between complete and edit, and redraws every row.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            editing = !editing;
            updateActionButtons();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Ending a load here closes the host activity, and only while the view is still active.
     */
    @Override
    public void hideLoading() {
        if (isViewActive()) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(AddrManagerFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment", container);
        View view = inflater.inflate(R.layout.uc_fragment_addressmanage_layout, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(AddrManagerFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment");

        return view;
    }

    /**
     * Returning to view sets the title, hides any open keyboard and redraws the buttons from the
     * old response before requesting a fresh list, whose result arrives in showAddresses.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getContext() != null) {
            getContext().setTitle(getString(R.string.uc_title_address));
            DialogUtils.hideKeyboard(getActivity());

            updateActionButtons();
            presenter.loadAddressList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without an AddressListActivity host nothing is bound, so mList and mBottomBtn stay null.
        if (getContext() == null) {
            return;
        }

        ButterKnife.bind(this, view);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every row 10dp of space on the left, top and right and none at the bottom,
                // converted to pixels for the screen density.
                outRect.right = outRect.top = outRect.left = DensityUtils.dp2px(10.0F);
            }
        });
    }


    /**
     * When no row is checked, nothing is sent and a toast asks the user to choose an address.
     */
    @OnClick(R2.id.bottom_btn)
    void confirmAddressClick() {
        // 选择指定的地址(绑定到指定的订单上)
        AddressSummary address = getCheckedAddress();
        if (address == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.uc_no_addr_choose));
            return;
        }

        // An empty or null unique_id means no order is waiting for the address, so the activity
        // closes without a request.
        if (!TextUtils.isEmpty(getAddressConfig().unique_id)) {
            presenter.bindAddressToOrder(getAddressConfig().unique_id, address.address_id);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Linear scan that returns the first checked row. It returns null when there is no adapter, no
     * items, or no checked row.
     */
    public AddressSummary getCheckedAddress() {
        if (adapter == null) return null;
        List<AddressSummary> items = adapter.getItems();
        if (items == null) return null;
        for (int i = 0; i < items.size(); i++) {
            AddressSummary item = items.get(i);
            if (item.checked) return item;
        }
        return null;
    }

    public AddressConfig getAddressConfig() {
        return getContext().getConfig();
    }

    /**
     * Stores the id in config even when it is empty or there is no list yet. It then sets checked
     * on every row whose address_id equals it and clears the rest; with id "3" and rows "1" and
     * "3", only "3" ends up checked.
     */
    public void applyDefaultAddress(String addressID) {
        getAddressConfig().default_id = addressID;
        if (TextUtils.isEmpty(addressID) || addressResp == null || addressResp.address_list == null) {
            return;
        }

        for (int i = 0; i < addressResp.address_list.size(); i++) {
            AddressSummary item = addressResp.address_list.get(i);
            item.checked = item.address_id.equals(addressID);
        }
    }


    public boolean isEditing() {
        return editing;
    }

    /**
     * True before the first list arrives, when the adapter holds no list, or when the list is
     * empty.
     */
    public boolean isAddressListEmpty() {
        return adapter == null || adapter.getItems() == null || adapter.getItems().size() == 0;
    }

    /**
     * Here and in the lifecycle overrides below, instrumentation calls keyed by this class name
     * wrap the super call with begin and end markers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(AddrManagerFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(AddrManagerFragment.class.getName());
    }

    /**
     * The pause report also passes whether the fragment is visible at that moment.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(AddrManagerFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(AddrManagerFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(AddrManagerFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(AddrManagerFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(AddrManagerFragment.class.getName(),
                "com.renrafen.mall.usercenter.fragment.address.AddrManagerFragment");
    }
}
