/*
 * Presents a full-screen dialog where the user picks one order cancel reason and may add a note,
 * then reports the choice to a listener. newInstance packs the reason list and an id into the
 * arguments; onViewCreated turns each reason into a radio button whose check stores that reason in
 * selectedReason. Confirming without a selection shows a toast; otherwise the listener gets the
 * reason id and the note, a click event is tracked and the dialog closes. A view event is tracked
 * once each time the view is built.
 */
package com.renrafen.mall.usercenter.fragment.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.renrafen.mall.baselib.util.ToastUtils
import com.renrafen.mall.sensors.AnalyticsEventBuilder
import com.renrafen.mall.uiwidget.AmberRadioButton
import com.renrafen.mall.uiwidget.dimen.DensityUtils
import com.renrafen.mall.usercenter.R
import com.renrafen.mall.usercenter.bean.order.OrderCancelReasonBean
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

@NBSInstrumented
class OrderCancelOperationFragment : DialogFragment() {
    /**
     * Set by the caller; when it is null, confirming still tracks the click and dismisses, but the
     * choice is delivered nowhere.
     */
    var listener: OrderCancelListener? = null
    /**
     * Holds the most recently checked reason; unchecking a button does not clear it, so checking A
     * and then B leaves B.
     */
    private var selectedReason: OrderCancelReasonBean.ReasonItem? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent background and MATCH_PARENT size let the inflated layout fill the screen;
        // anim_up sets the window's enter and exit animation.
        dialog?.let {
            it.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.setWindowAnimations(R.style.anim_up)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin("com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment", "com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment", container)
        val inflate = inflater.inflate(R.layout.uc_fragment_order_cancel_operation, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd("com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment", "com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment")
        return inflate;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored with putSerializable but read with getString, which works because the stored
        // value is a String; it is used only as the analytics material_id.
        val uniqueId = arguments?.getString("unique_id")
        // The cast throws when the arguments or the "reason" entry are missing, so the dialog must
        // be built through newInstance.
        val reasons: java.util.ArrayList<OrderCancelReasonBean.ReasonItem> = arguments?.getSerializable("reason") as ArrayList<OrderCancelReasonBean.ReasonItem>
        view.findViewById<View>(R.id.rl_close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                dismiss()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        val note = view.findViewById<EditText>(R.id.note)!!
        view.findViewById<View>(R.id.tv_yes)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                // Both branches fall through to onClickEventExit, so the instrumentation enter and
                // exit calls stay paired.
                if (selectedReason == null) {
                    ToastUtils.showShortResource(R.string.please_choose_one)
                } else {
                    val targetId = selectedReason!!.id
                    val noteValue = note.text.toString()

                    listener?.onReasonSubmitted(targetId, noteValue)
                    // The note text is sent as material_item_type next to the reason id; no event
                    // is tracked when the fragment has no context.
                    val builder = context?.let { AnalyticsEventBuilder.forClickMaterial(it) }
                    builder?.apply {
                        putString("material_id", uniqueId)
                        putString("material_type", "button")
                        putString("material_name", "cancel_reason")
                        putString("material_item_id", selectedReason!!.id)
                        putString("material_item_type", noteValue)
                        track()
                    }
                    dismiss()
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        val reasonListView = view.findViewById<ViewGroup>(R.id.reason_list)!!
        reasons.forEach {
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 8 dp above and below each button, so neighbouring buttons sit 16 dp apart.
            layoutParams.bottomMargin = DensityUtils.dpToPx(8f)
            layoutParams.topMargin = layoutParams.bottomMargin

            val radioButton = AmberRadioButton(context)
            radioButton.setTextSize(14f)
            radioButton.isClickable = true
            radioButton.text = it.title
            // The lambda captures this reason item, so each button records its own reason when it
            // becomes checked.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedReason = it
                }
            }
            reasonListView.addView(radioButton, layoutParams)
        }

        // Tracked once per view creation, recording that the cancel reason dialog was shown for
        // uniqueId.
        val voucherBuilder = context?.let { AnalyticsEventBuilder.forViewMaterial(it) }
        voucherBuilder?.apply {
            putString("material_id", uniqueId)
            putString("material_type", "button")
            putString("material_name", "cancel_reason")
            track()
        }
    }

    companion object OrderCancelFactory {
        fun newInstance(uniqueId: String, reasonList: ArrayList<OrderCancelReasonBean.ReasonItem>): OrderCancelOperationFragment {
            val fragment = OrderCancelOperationFragment()
            val args = Bundle()
            // Both values go in as Serializable; the list must be an ArrayList to match the cast
            // in onViewCreated.
            args.putSerializable("reason", reasonList)
            args.putSerializable("unique_id", uniqueId)
            fragment.arguments = args
            return fragment
        }
    }

    interface OrderCancelListener {
        fun onReasonSubmitted(reasonId: String, description: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Same NBS bracketing of super as the other lifecycle overrides: the start is reported
        // before it and the end after it.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd("com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause("com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment", this.isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin("com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment", "com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd("com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment", "com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted("com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment", "com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd("com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment", "com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment")
    }
}
