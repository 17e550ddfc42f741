/*
 * Renders the header row of the expired-goods group and drives its bulk actions. renderContent
 * moves the group background onto the action bar, shows the title, and wires a clear button and a
 * move-to-favorites button. Clear opens a confirmation dialog: confirm passes every child item to
 * the presenter's deleteItems, and the left button, when allowed, passes them to
 * removeUnavailableItems, the same call the header's favorites button makes. The handlers read
 * data when clicked, so they act on the group bound most recently.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.util.UserSession;
import com.renrafen.mall.buyflow.bean.shopcar.CartItemsBean;
import com.renrafen.mall.buyflow.bean.shopcar.GroupsBean;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflow.views.shopcar.ShopCartView;
import com.renrafen.mall.uiwidget.dialog.CommonDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class SCExpiredGroupVHolder extends SCBaseVHolder<GroupsBean> {

    public SCExpiredGroupVHolder(@NonNull ShopCartView host, @NonNull ShopCarAdapter adapter) {
        super(host, R.layout.bf_shopcar_expired_group_item, adapter);
    }

    /**
     * Nothing is shown without an activity. canAddFav is worked out again here, so a login change
     * since rendering is taken into account.
     */
    private void showDeleteDialog() {
        if (host.getActivity() != null) {
            boolean canAddFav = data.hasCanFavGoods() && UserSession.isLoggedIn(host
                    .getActivity());
            CommonDialog.Builder builder = new CommonDialog.Builder(host.getActivity());
            builder.setMessage(host.getActivity().getString(R.string
                    .bf_shopcar_confirm_delete_expired_goods));
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            // The left button offers moving to favorites when possible, otherwise it only cancels.
            builder.setNegativeButton(canAddFav ? R.string.bf_btn_move_fav : R.string.bf_btn_cancel,
                    canAddFav ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // These are all children of the group, not a selection, so the whole expired
                    // group moves at once.
                    List<CartItemsBean> items = data.getAllChildren();
                    adapter.getShopCarView().getPresenter().removeUnavailableItems(items);
                    NBSActionInstrumentation.onClickEventExit();
                }
            } : null);
            builder.setPositiveButton(R.string.uc_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Confirming deletes every item in the group through the presenter.
                    if (data != null) {
                        List<CartItemsBean> items = data.getAllChildren();
                        adapter.getShopCarView().getPresenter().deleteItems(items);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // No dismiss listener is passed, so closing the dialog by cancel or outside touch
            // triggers no cart action.
            builder.setOnDismissListener((DialogInterface.OnDismissListener) null);
            CommonDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    protected void renderContent() {
        if (host.getActivity() == null) {
            return;
        }
        // This clears the background that bind set on the whole item and applies it to
        // action_layout only.
        itemView.setBackground(null);
        getView(R.id.action_layout).setBackgroundResource(data.background);
        setText2(R.id.group_name, data.title);

        getView(R.id.clear_expired_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showDeleteDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Moving to favorites needs favoritable goods and a logged-in user.
        boolean canAddFav = data.hasCanFavGoods() && UserSession.isLoggedIn(host.getActivity());
        // Half opacity marks the button as unavailable, and the null listener below leaves taps
        // with no action.
        getView(R.id.move_fav).setAlpha(canAddFav ? 1f : 0.5f);
        getView(R.id.move_fav).setOnClickListener(canAddFav ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Same as the dialog's favorites button: every child of the group goes to
                // removeUnavailableItems.
                List<CartItemsBean> items = data.getAllChildren();
                adapter.getShopCarView().getPresenter().removeUnavailableItems(items);
                NBSActionInstrumentation.onClickEventExit();
            }
        } : null);
    }
}
