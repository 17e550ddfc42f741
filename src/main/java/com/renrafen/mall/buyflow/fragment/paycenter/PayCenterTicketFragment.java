/*
 * Shows a list of tickets, either cash coupons or red envelopes, under a status that is either
 * "enable" or something else. A host builds it with newInstance, which sets the status, the kind
 * flag and the callback directly on fields. The host then supplies data through setTickets and
 * calls showTickets once the view is bound. The first call to showTickets builds a list header
 * holding a code input and an empty-state block; every call installs a fresh adapter over the
 * shared tickets list. getTitle turns the ticket count into a tab label, and setUserVisibleHint
 * passes visibility on to the current adapter.
 */
package com.renrafen.mall.buyflow.fragment.paycenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.buyflow.adapter.paycenter.PayCenterTicketAdapter;
import com.renrafen.mall.buyflow.bean.paycenter.PayCenterTicketBean;
import com.renrafen.mall.buyflow.callback.PayCenterTicketCallback;
import com.renrafen.mall.buyflowbiz.R;
import com.renrafen.mall.buyflowbiz.R2;
import com.renrafen.mall.uibase.fragment.BaseFragment;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PayCenterTicketFragment extends BaseFragment {

    @BindView(R2.id.listview)
    ListView listView;

    /**
     * Receives the typed code from the use button and is handed to every adapter; it is set only
     * through newInstance.
     */
    PayCenterTicketCallback ticketService;

    /**
     * Chooses between the red envelope and the cash texts, hint and empty image.
     */
    boolean isRedEnvelope;
    /**
     * Never reassigned, only cleared and refilled by setTickets, so each new adapter is given this
     * same list object.
     */
    List<PayCenterTicketBean> tickets = new ArrayList<>();
    PayCenterTicketAdapter adapter;
    View headerView;
    TextView useTicketButton;
    RelativeLayout ticketInputLayout;
    EditText ticketSearchInput;
    LinearLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;
    /**
     * "enable" selects the available-ticket texts and reveals the code input; any other value
     * selects the unavailable texts.
     */
    String status = "enable";
    String searchKey;
    /**
     * Cached so that a later showTickets can pass on a visibility that arrived before any adapter
     * existed.
     */
    boolean userVisible = false;

    /**
     * Picks one of four strings from the two flags; for example, a red envelope fragment with any
     * status other than "enable" gets the no-unavailable-red-envelope text.
     */
    private String getEmptyMessage() {
        if (isRedEnvelope) {
            return "enable".equals(status) ? getString(R.string.bf_no_available_red_envelope) : getString(R.string.bf_no_disavailable_red_envelope);
        } else {
            return "enable".equals(status) ? getString(R.string.bf_no_available_cash) : getString(R.string.bf_no_disavailable_cash);
        }
    }

    /**
     * listView must already be bound, so this can run only after onViewCreated. The input row
     * starts hidden; showTickets shows it on the "enable" tab.
     */
    private void initHeader() {
        headerView = View.inflate(getContext(), R.layout.bf_activity_ticket_header, null);
        useTicketButton = headerView.findViewById(R.id.tv_use_ticket);
        ticketSearchInput = headerView.findViewById(R.id.et_search_ticket);
        ticketInputLayout = headerView.findViewById(R.id.rl_ticket_input);
        ticketInputLayout.setVisibility(View.GONE);

        emptyLayout = headerView.findViewById(R.id.empty_layout);
        emptyText = headerView.findViewById(R.id.empty_text);
        emptyImage = headerView.findViewById(R.id.empty_bg);

        // Sends whatever the input holds to the callback, including an empty string, because the
        // button is never disabled.
        useTicketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ticketService.showTicketMessage(ticketSearchInput.getText().toString());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ticketSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit: empty input gets the idle background and any text gets
                // the active one.
                if (TextUtils.isEmpty(ticketSearchInput.getText().toString())) {
                    useTicketButton.setBackgroundResource(R.drawable.bf_bg_ticket_use_btn);
                } else {
                    useTicketButton.setBackgroundResource(R.drawable.bf_shopcar_submit_btn_bg_normal);
                }
            }
        });

        String hint = !isRedEnvelope ? ResourceUtils.getString(R.string.bf_please_enter_the_cash_coupon_number)
                :ResourceUtils.getString(R.string.bf_please_enter_the_red_envelope_number);
        ticketSearchInput.setHint(hint);

        // Adding the header makes getHeaderViewsCount nonzero, and that stops showTickets from
        // building the header a second time.
        listView.addHeaderView(headerView);
    }


    /**
     * The parameter bundle becomes status, args becomes isRedEnvelope, and callback becomes
     * ticketService.
     */
    public static PayCenterTicketFragment newInstance(String bundle, boolean args, PayCenterTicketCallback callback) {
        PayCenterTicketFragment fragment = new PayCenterTicketFragment();
        fragment.status = bundle;
        fragment.isRedEnvelope = args;
        fragment.ticketService = callback;
        return fragment;
    }


    public String getTitle() {
        int size = tickets != null ? tickets.size() : 0;
        // Counts above 99 collapse to a fixed label; for example, 150 tickets gives "99+" and 7
        // gives "7".
        String str = size > 99 ? "99+" : size + "";

        // The count string fills the placeholder of either the available or the unavailable format
        // string, chosen by status.
        return "enable".equals(status) ? String.format(ResourceUtils.getString(R.string.bf_use_able_cash), str) :
                String.format(ResourceUtils.getString(R.string.bf_un_use_able_cash), str);
    }

    public void showTickets() {
        // The header count serves as a built-once flag, so the header, the input visibility and
        // the empty state are set up only on the first call, and later calls only replace the
        // adapter.
        if (listView.getHeaderViewsCount() == 0) {
            initHeader();
            if (!TextUtils.isEmpty(status) && status.equals("enable")) {
                ticketInputLayout.setVisibility(View.VISIBLE);
            }
            // The empty state is decided from the tickets present at that first call, so
            // setTickets has to run before showTickets for it to reflect the data.
            if (tickets == null || tickets.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(getEmptyMessage());
                emptyImage.setImageResource(!isRedEnvelope ? R.drawable.empty_ticket : R.drawable.empty_red_envelope);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }

        // Each call creates a new adapter from the current status, kind, search key and callback,
        // and it replaces any earlier adapter on the list.
        adapter = new PayCenterTicketAdapter(getContext(), status, isRedEnvelope, searchKey, ticketService);
        listView.setAdapter(adapter);
        // Passes the cached visibility, so an adapter made after setUserVisibleHint still receives
        // it.
        adapter.setDisplayFlag(userVisible);
        adapter.setTickets(tickets);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PayCenterTicketFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.paycenter.PayCenterTicketFragment", container);
        View view = inflater.inflate(R.layout.bf_fragment_paycenter_ticket, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(PayCenterTicketFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.paycenter.PayCenterTicketFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds listView; initHeader and showTickets dereference it, so neither can run before
        // this point.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May be called before the view or adapter exists, hence the stored flag and the null
        // check; the redraw makes the new display flag take effect.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = getUserVisibleHint();
        if (adapter != null) {
            adapter.setDisplayFlag(userVisible);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Null or empty data leaves the previous tickets in place, while the search key is always
     * replaced; nothing redraws until showTickets runs.
     */
    public void setTickets(String bundle, List<PayCenterTicketBean> data) {
        searchKey = bundle;
        if (data != null && data.size() > 0) {
            tickets.clear();
            tickets.addAll(data);
        }
        this.searchKey = bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets the superclass call with instrumentation begin and end
        // calls and adds no behavior of its own.
        NBSTraceEngine.startTracingInFragment(PayCenterTicketFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(PayCenterTicketFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(PayCenterTicketFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PayCenterTicketFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.paycenter.PayCenterTicketFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PayCenterTicketFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.paycenter.PayCenterTicketFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(PayCenterTicketFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.paycenter.PayCenterTicketFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PayCenterTicketFragment.class.getName(),
                "com.renrafen.mall.buyflow.fragment.paycenter.PayCenterTicketFragment");
    }
}
