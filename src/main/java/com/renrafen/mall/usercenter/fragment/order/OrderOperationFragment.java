/*
 * Full-screen confirmation dialog that shows a notice with yes and no choices. factory.newInstance
 * puts the notice in the arguments, and onActivityCreated reads it once the view exists and wires
 * the click handlers. Yes calls the confirm listener, if one is set, and then dismisses; no and
 * the rl_cancel_order layout only dismiss. View lookups go through getCachedView, whose map is
 * cleared in onDestroyView so a recreated view is looked up afresh. The listener is held only in a
 * field and is not stored in the arguments.
 */
package com.renrafen.mall.usercenter.fragment.order;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renrafen.mall.usercenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.HashMap;

@NBSInstrumented
public final class OrderOperationFragment extends DialogFragment {
    /**
     * Null means the yes button only dismisses the dialog.
     */
    private OperationCallback confirmListener;
    public interface OperationCallback {
        void callback();
    }

    @Nullable
    public final OperationCallback getConfirmListener() {
        return confirmListener;
    }

    public final void setConfirmListener(@Nullable OperationCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Replaced in onActivityCreated by the "notice" argument, which is null when the fragment has
     * no arguments.
     */
    private String notice = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background plus a full-screen layout lets the inflated
                // layout draw the whole screen, and the window slides in with the anim_up style.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setWindowAnimations(R.style.anim_up);
            }
        }

        Bundle bundle = getArguments();
        notice = bundle != null ? bundle.getString("notice") : null;
        // onActivityCreated runs after onCreateView has returned the inflated view, so getView()
        // is set and the lookup can find tv_notice.
        TextView textView = (TextView) getCachedView(R.id.tv_notice);
        textView.setText(notice);
        ((RelativeLayout) getCachedView(R.id.rl_cancel_order)).setOnClickListener(new android.view.View.OnClickListener () {
        @Override
            public final void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // This layout dismisses without calling the confirm listener.
                OrderOperationFragment.this.dismiss();
            NBSActionInstrumentation.onClickEventExit();
            };
        });
        ((TextView) getCachedView(R.id.tv_no)).setOnClickListener(new android.view.View.OnClickListener () {
        @Override
            public final void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The no button also dismisses without calling the listener.
                OrderOperationFragment.this.dismiss();
            NBSActionInstrumentation.onClickEventExit();
            };
        });
        ((TextView) getCachedView(R.id.tv_yes)).setOnClickListener(new android.view.View.OnClickListener () {
        @Override
            public final void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The listener is read when the click happens, so one set after the dialog was
                // shown still runs.
                OperationCallback confirmListener = OrderOperationFragment.this.getConfirmListener();
                if (confirmListener != null) {
                    confirmListener.callback();
                }
                // The dialog closes after the callback returns, whether or not a listener was set.
                OrderOperationFragment.this.dismiss();
            NBSActionInstrumentation.onClickEventExit();
            };
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(OrderOperationFragment.class.getName(), "com.renrafen.mall.usercenter.fragment.order.OrderOperationFragment", container);
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View onCreateView = inflater.inflate(R.layout.uc_fragment_order_operation, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(OrderOperationFragment.class.getName(), "com.renrafen.mall.usercenter.fragment.order.OrderOperationFragment");
        return onCreateView;
    }

    public static final NoticeFactory factory = new NoticeFactory();
    /**
     * Called from onDestroyView so the next getCachedView call searches the new view rather than
     * returning references into the old one.
     */
    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    public static final class NoticeFactory {
        private NoticeFactory() {}

        /**
         * The notice goes into the arguments under "notice", which onActivityCreated reads back.
         */
        public final OrderOperationFragment newInstance(@NonNull String notice) {
            OrderOperationFragment fragment = new OrderOperationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("notice", notice);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private HashMap cachedViews;
    /**
     * The first lookup of an id calls findViewById and stores the result, and later lookups of
     * that id return the stored view. When getView() is null it returns null and stores nothing. A
     * null found by findViewById is stored, but the null check means the next call searches again.
     */
    public View getCachedView(int viewId) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        // The int id is boxed to an Integer key, so get and put use the same key for the same id.
        View view = (View) cachedViews.get(viewId);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(viewId);
            cachedViews.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instrumentation calls bracket super.onCreate so its time is measured.
        NBSTraceEngine.startTracingInFragment(OrderOperationFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(OrderOperationFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(OrderOperationFragment.class.getName(), "com.renrafen.mall.usercenter.fragment.order.OrderOperationFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(OrderOperationFragment.class.getName(), "com.renrafen.mall.usercenter.fragment.order.OrderOperationFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(OrderOperationFragment.class.getName(), "com.renrafen.mall.usercenter.fragment.order.OrderOperationFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(OrderOperationFragment.class.getName(), "com.renrafen.mall.usercenter.fragment.order.OrderOperationFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(OrderOperationFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view map after the view is torn down.
        clearCachedViews();
    }
}
