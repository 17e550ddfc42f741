/*
 * Shows a bottom-anchored dialog with two tabs, usable and unusable cards for one order, and lets
 * the user apply or cancel a card through ConfirmApi. It must be created through newInstance with
 * a bundle holding isPromoCardPage, orderKey and confirmId, and hosted by a PayCenterActivity,
 * which every network path casts getActivity() to. onCreateView builds the two tab fragments, and
 * onStart sizes the window and calls loadTickets. A successful load flows through applyTicketsData
 * into refreshData, which fills both tabs. Each request calls onDismiss2 on the activity before
 * sending and onConfirm in its callbacks, and a change flag decides whether the DismissListener
 * hears about the close.
 */
package com.renrafen.mall.buyflow.dialog.paycenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.buyflow.activity.paycenter.PayCenterActivity;
import com.renrafen.mall.buyflow.adapter.paycenter.PayCenterTicketFragmentAdapter;
import com.renrafen.mall.buyflow.api.ConfirmApi;
import com.renrafen.mall.buyflow.bean.paycenter.CancelUseTicketBean;
import com.renrafen.mall.buyflow.bean.paycenter.DisableCardItem;
import com.renrafen.mall.buyflow.bean.paycenter.DisableCardItemDetail;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterTicketBean;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterTicketsBean;
import com.renrafen.mall.buyflow.bean.paycenter.UseTicketBean;
import com.renrafen.mall.buyflow.callback.PayCenterTicketCallback;
import com.renrafen.mall.buyflow.fragment.paycenter.PayCenterTicketFragment;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData;
import com.renrafen.mall.networksdk.callback.ApiCallback;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PayCenterTicketDialog extends DialogFragment implements PayCenterTicketCallback {
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView titleText;
    TextView rulesText;
    DismissListener dismissListener;
    /**
     * Read from the arguments; picks the title string, is passed inverted to both tab fragments
     * and goes with every ConfirmApi call.
     */
    boolean promoCardPage;
    private String orderKey;
    private String confirmId;
    /**
     * Starts as an empty bean and is replaced wholesale by each successful load.
     */
    private PayCenterTicketsBean ticketsBean = new PayCenterTicketsBean();
    ArrayList<PayCenterTicketBean> usableCards;
    ArrayList<PayCenterTicketBean> unusableCards;
    /**
     * Tab order is fixed: index 0 holds usable cards, index 1 unusable ones.
     */
    List<Fragment> fragments = new ArrayList<>();
    PayCenterTicketFragment enableFragment;
    PayCenterTicketFragment disableFragment;
    PayCenterTicketFragmentAdapter fragmentAdapter;
    /**
     * Set before a use or cancel request is sent, so it stays true even when that request fails;
     * read only in onDismiss.
     */
    boolean ticketChanged = false;
    /**
     * -1 means show recorded no back-stack entry; otherwise it holds the id returned by the
     * commit, which is popped once on dismiss.
     */
    private int backStackId = -1;

    /**
     * Both tabs receive the same notice; setTickets runs before the pager adapter is notified and
     * before showTickets, so each fragment draws its new list. Returns early when there is no bean
     * or the dialog is detached.
     */
    private void refreshData() {
        if (ticketsBean == null || getActivity() == null) {
            return;
        }
        usableCards = ticketsBean.useableCards;
        unusableCards = ticketsBean.disableCards;
        enableFragment.setTickets(ticketsBean.notice, usableCards);
        disableFragment.setTickets(ticketsBean.notice, unusableCards);
        fragmentAdapter.notifyDataSetChanged();
        enableFragment.showTickets();
        disableFragment.showTickets();
    }

    private void loadTickets() {
        if (getActivity() == null) {
            return;
        }
        // The activity is captured once so the callbacks can still check it after the dialog
        // detaches; they do nothing once it is destroyed or finishing.
        final PayCenterActivity activity = (PayCenterActivity) getActivity();
        activity.onDismiss2();
        ConfirmApi.getPromoCardList(activity, orderKey, confirmId, promoCardPage, new ApiCallback<ApiResponseData<PayCenterTicketsBean>>() {
            @Override
            public void onFailure(ApiResponseData<PayCenterTicketsBean> data) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                activity.onConfirm();
                if (data != null)
                    ToastUtils.showShort(data.message);
            }

            @Override
            public void onSuccess(ApiResponseData<PayCenterTicketsBean> data) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                activity.onConfirm();
                // A dialog closed before the answer has no tabs left to fill.
                if (getActivity() == null) {
                    return;
                }
                // A response with no payload is treated like a failure: a generic toast, and the
                // tabs keep their previous content.
                if (data == null || data.data == null) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.data_request_failed));
                    return;
                }
                ticketsBean = data.data;
                applyTicketsData();
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                activity.onConfirm();
                // Errors without a message only pair up the onConfirm call and show nothing.
                if (error == null || TextUtils.isEmpty(error.message)) {
                    return;
                }
                ToastUtils.showShort(error.message);
            }
        });
    }

    @Override
    public void disableCard(DisableCardItem unusableCard) {
        // A card with no item details opens nothing; otherwise its title and footer feed the
        // popup.
        List<DisableCardItemDetail> details = unusableCard.itemDetails;
        if (details == null || details.size() == 0) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        AvailableProductDialog dialog = new AvailableProductDialog(getActivity(), unusableCard.itemDetails, unusableCard.title);
        dialog.setTipText(unusableCard.footer);
        dialog.show();
    }

    @Override
    public void setTicketChecked(String cardIds, boolean isChecked) {
        // Requires an order key, a non-empty id string and an attached activity; cardIds goes to
        // usePromoCard as one string.
        if (TextUtils.isEmpty(orderKey) || TextUtils.isEmpty(cardIds) || getActivity() == null) {
            return;
        }
        ticketChanged = true;
        ((PayCenterActivity) getActivity()).onDismiss2();
        ConfirmApi.usePromoCard(getActivity(), orderKey, confirmId, cardIds, promoCardPage, new ApiCallback<ApiResponseData<UseTicketBean>>() {
            @Override
            public void onFailure(ApiResponseData<UseTicketBean> data) {
                if (getActivity() == null) {
                    return;
                }
                ((PayCenterActivity) getActivity()).onConfirm();
                // On failure the list is reloaded only when a response came back; on error it is
                // always reloaded, so the tabs are fetched again after a rejected change.
                if (data != null) {
                    loadTickets();
                }

            }

            @Override
            public void onSuccess(ApiResponseData<UseTicketBean> data) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showShort(ResourceUtils.getString(R.string.bf_add_success));
                ((PayCenterActivity) getActivity()).onConfirm();
                // A successful apply closes the dialog, and because ticketChanged is set,
                // onDismiss then notifies the listener.
                dismiss();
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                if (getActivity() == null) {
                    return;
                }
                ((PayCenterActivity) getActivity()).onConfirm();
                loadTickets();

            }
        });
    }

    @Override
    public void dismiss() {
        // Exceptions from the base dismiss are swallowed so a dismiss from a late callback cannot
        // crash.
        try {
            super.dismiss();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void showTicketMessage(String message) {
        // Forwards the string unchanged as the card ids of setTicketChecked, so the same guards
        // and request apply.
        setTicketChecked(message, true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // Example: the user applies a card and then closes the dialog, so the listener fires;
            // opening and closing without sending any request does not fire it.
            if (ticketChanged && dismissListener != null) {
                dismissListener.onDismissed();
            }
            super.onDismiss(dialog);
            if (backStackId >= 0) {
                // The id is reset before popping so a repeated onDismiss cannot pop again;
                // POP_BACK_STACK_INCLUSIVE removes the entry that show added as well.
                int id = backStackId;
                backStackId = -1;
                getParentFragmentManager().popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(PayCenterTicketDialog.class.getName());
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog builds the dialog. The arguments are read
        // without a null check, so the bundle from newInstance is required here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bf_dialog_translucent);
        promoCardPage = getArguments().getBoolean("isPromoCardPage");
        orderKey = getArguments().getString("orderKey");
        confirmId = getArguments().getString("confirmId");
        NBSFragmentSession.fragmentOnCreateEnd(PayCenterTicketDialog.class.getName());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside cancels the dialog, which also ends in onDismiss.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PayCenterTicketDialog.class.getName(), "com.renrafen.mall.buyflow.dialog.paycenter.PayCenterTicketDialog", container);
        View view = inflater.inflate(R.layout.bf_content_paycenter_ticket, null);
        ImageView closeIcon = view.findViewById(R.id.iv_close_ticket);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.view_pager);
        titleText = view.findViewById(R.id.tv_ticket_title);
        rulesText = view.findViewById(R.id.tv_ticket_title_rules);
        // The tabs are built only while attached to an activity; otherwise the tab fields stay
        // unset.
        if (getActivity() != null) {
            setupTabs();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(PayCenterTicketDialog.class.getName(), "com.renrafen.mall.buyflow.dialog.paycenter.PayCenterTicketDialog");
        return view;
    }

    private void setupTabs() {
        if (promoCardPage) {
            titleText.setText(ResourceUtils.getString(R.string.cash_coupon));
        } else {
            titleText.setText(ResourceUtils.getString(R.string.bf_red_envelope));
        }

        // This dialog is handed to both tabs as their PayCenterTicketCallback.
        enableFragment = PayCenterTicketFragment.newInstance("enable", !promoCardPage, PayCenterTicketDialog.this);
        disableFragment = PayCenterTicketFragment.newInstance("disable", !promoCardPage, PayCenterTicketDialog.this);
        // The list is filled only when it is empty, so it never holds more than two entries if
        // setupTabs runs again.
        if (fragments.size() == 0) {
            fragments.add(0, enableFragment);
            fragments.add(1, disableFragment);
        }
        fragmentAdapter = new PayCenterTicketFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(PayCenterTicketDialog.class.getName(), "com.renrafen.mall.buyflow.dialog.paycenter.PayCenterTicketDialog");
        super.onStart();
        // If any of these is missing, the dialog closes instead of sizing a window that may not
        // exist; the tracing end call is repeated for this early return.
        if (getActivity() == null || getArguments() == null || getDialog() == null || getDialog().getWindow() == null) {
            dismiss();
            NBSFragmentSession.fragmentStartEnd(PayCenterTicketDialog.class.getName(), "com.renrafen.mall.buyflow.dialog.paycenter.PayCenterTicketDialog");
            return;
        }
        // The window is sized and animated on start, and loadTickets follows on every start, so
        // coming back to a stopped dialog fetches the list again.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a screen 2400 px tall gives a dialog 1800 px tall, pinned to the bottom at full
        // width.
        layoutParams.height = DensityUtils.getScreenHeight() * 3 / 4;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.bf_style_anim);
        //从网络中获取到数据，然后设置数据
        loadTickets();
        NBSFragmentSession.fragmentStartEnd(PayCenterTicketDialog.class.getName(), "com.renrafen.mall.buyflow.dialog.paycenter.PayCenterTicketDialog");
    }

    private void applyTicketsData() {
        // An empty rule description keeps whatever the rules text already shows.
        if (ticketsBean != null && !TextUtils.isEmpty(ticketsBean.useable_condition_desc)) {
            rulesText.setText(ticketsBean.useable_condition_desc);
        }
        //给data设置数据
        refreshData();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Using its own transaction keeps the back-stack id for onDismiss, and
            // commitAllowingStateLoss allows showing after state is saved. If this throws, the
            // base show is used and backStackId is not updated.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag).addToBackStack(null);
            backStackId = transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            super.show(manager, tag);
        }
    }

    /**
     * The bundle must carry isPromoCardPage, orderKey and confirmId, which onCreate reads.
     */
    public static PayCenterTicketDialog newInstance(Bundle args) {
        PayCenterTicketDialog dialog = new PayCenterTicketDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void selectTicket(final PayCenterTicketBean ticketBean, final CheckBox checkBox) {

        if (TextUtils.isEmpty(orderKey)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        ticketChanged = true;
        ((PayCenterActivity) getActivity()).onDismiss2();
        // Sends a cancel request for the order with no card id. Only success sets is_used to 0,
        // unchecks the box and closes; failure and error leave the checkbox as it is.
        ConfirmApi.cancelPromoCard(getActivity(), orderKey, confirmId, promoCardPage, new ApiCallback<ApiResponseData<CancelUseTicketBean>>() {
            @Override
            public void onFailure(ApiResponseData<CancelUseTicketBean> data) {
                if (getActivity() == null) {
                    return;
                }
                ((PayCenterActivity) getActivity()).onConfirm();
            }

            @Override
            public void onSuccess(ApiResponseData<CancelUseTicketBean> data) {
                if (getActivity() == null) {
                    return;
                }
                ((PayCenterActivity) getActivity()).onConfirm();
                ticketBean.is_used = 0;
                checkBox.setChecked(false);
                dismiss();
            }

            @Override
            public void onError(ApiCallback.ApiError error) {
                if (getActivity() == null) {
                    return;
                }
                ((PayCenterActivity) getActivity()).onConfirm();

            }
        });
    }

    /**
     * Called from onDismiss only when a use or cancel request was sent during this dialog's life.
     */
    public interface DismissListener {
        void onDismissed();
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onPause() {
        // The NBS session calls bracket each lifecycle method, and the pause reports whether the
        // dialog is currently visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(PayCenterTicketDialog.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PayCenterTicketDialog.class.getName(), "com.renrafen.mall.buyflow.dialog.paycenter.PayCenterTicketDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PayCenterTicketDialog.class.getName(), "com.renrafen.mall.buyflow.dialog.paycenter.PayCenterTicketDialog");
    }
}
