/*
 * Binds a group header row in the shopping cart: background, title with a fixed leading icon and
 * colour, an optional obtain button label and a group check box. The check box shows only when the
 * group's getCanSelectStatus allows it, and the mode passed in is the inverse of
 * adapter.isAllSelected(). A tap anywhere on dispatch_layout runs onCheckClicked. That handler
 * changes the whole group's selection either locally or through the presenter, depending on the
 * adapter mode and the cart's check version.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.buyflow.bean.shopcar.GroupsBean;
import com.renrafen.mall.buyflow.bean.shopcar.ShopCarBaseBean;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.buyflowbiz.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class SCNormalGroupVHolder extends SCBaseVHolder<GroupsBean> {
    public SCNormalGroupVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_shopcar_normal_group_item, adapter);
    }

    @Override
    protected void renderContent() {
        if (host.getActivity() == null) return;


        itemView.setBackground(null);
        getView(R.id.group_layout).setBackgroundResource(data.background);
        setText2(R.id.group_name, data.title);

        boolean multiSelected = !adapter
                .isAllSelected();
        boolean canSelect = data.getCanSelectStatus(multiSelected);

        // INVISIBLE rather than GONE keeps the check box's space, so group titles stay aligned
        // whether or not the group can be selected.
        setVisibility2(R.id.dispatch_choose, canSelect ? View.VISIBLE : View.INVISIBLE);
        if (data.show_obtain_btn == 1 && !TextUtils.isEmpty(data.obtain_btn_label)) {
            setVisibility2(R.id.right_desc_btn, View.VISIBLE);

            setText2(R.id.right_desc_btn, data.obtain_btn_label);
        } else {
            setVisibility2(R.id.right_desc_btn, View.GONE);
        }

        ((TextView) getView(R.id.group_name)).setCompoundDrawablesWithIntrinsicBounds(R.drawable
                .icon_xingding, 0, 0, 0);
        setTextColor(R.id.group_name, host.getActivity().getResources().getColor(R.color
                .bf_jumeiblack));
        CheckBox checkBox = getView(R.id.dispatch_choose);
        if (checkBox.getVisibility() == View.VISIBLE) {
            // The check box carries the group bean as its tag, and its checked state comes from
            // the group's isSelectedAll for the same mode.
            checkBox.setTag(data);
            checkBox.setChecked(data.isSelectedAll(multiSelected));
            getView(R.id.dispatch_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onCheckClicked();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Clears any listener left from an earlier bind, so an unselectable group ignores
            // taps.
            getView(R.id.dispatch_layout).setOnClickListener(null);
        }
    }

    private void onCheckClicked() {
        if (host.getActivity() == null) return;
        if (getView(R.id.dispatch_choose).getVisibility() != View.VISIBLE) {
            return;
        }
        // Nothing happens unless the adapter is in all-selected mode or reports that clicks are
        // allowed.
        if (adapter.isAllSelected() || adapter.isClickAllowed()) {
            CheckBox checkBox = (CheckBox) getView(R.id.dispatch_choose);
            // The target state is the opposite of what the check box currently shows.
            boolean checked = !checkBox.isChecked();
            if (adapter.isAllSelected()) {
                checkBox.setChecked(checked);
                // In all-selected mode the box is flipped locally, and selectAll gets false as its
                // first argument. The result is synced to the cache, then the view's deselectAll
                // and a full adapter refresh follow.
                data.selectAll(false, checked);
                adapter.getShopCarView()
                        .getPresenter().syncSelectedToCache();
                adapter.getShopCarView().deselectAll();
                adapter.notifyDataSetChanged();
            } else {
                String checkVersion = null;
                if (adapter.getShopCarData() != null) {
                    checkVersion = adapter.getShopCarData().getCheckVersion();
                }
                // A null or empty check version, or any value other than "check" or "all", leaves
                // the selection untouched.
                if (!TextUtils.isEmpty(checkVersion)) {
                    if ("check".equals(checkVersion)) {
                        // In "check" mode the box is not flipped here; the group alone and the
                        // target state go to the presenter's selectGoods.
                        List<ShopCarBaseBean> updateList = new ArrayList<>();
                        updateList.add(data);
                        adapter.getShopCarView()
                                .getPresenter().selectGoods(updateList, checked);
                    } else if ("all".equals(checkVersion)) {
                        // In "all" mode the box and group are flipped locally with true as
                        // selectAll's first argument. The state is saved before the view's
                        // selectAll and the adapter refresh.
                        checkBox.setChecked(checked);
                        data.selectAll(true, checked);
                        adapter.getShopCarView()
                                .getPresenter().saveSelectionState();
                        adapter.getShopCarView().selectAll();
                        adapter.notifyDataSetChanged();

                    }

                }



            }
        }
    }


}
