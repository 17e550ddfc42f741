/*
 * Drives order actions for a screen that implements OrderDetailView: loading an order's detail,
 * and cancelling, deleting, paying for or confirming receipt of an order. handleOrderButton maps a
 * button's action string to a request, some of them behind a confirmation dialog. Each request
 * goes through RequestBuilder or CashierApi with a callback that reports back to the view.
 * view.onDismiss2() is called before each request is sent, and each callback branch reaches
 * view.onConfirm(), either directly or through a follow-up getOrderDetail call. Successful cancel
 * and confirm requests reload the detail and tag it with the action, so the view can show a
 * matching result.
 */
package com.renrafen.mall.usercenter.order

import androidx.fragment.app.FragmentActivity
import com.renrafen.mall.baselib.router.AmberRouteBuilder
import com.renrafen.mall.baselib.util.ToastUtils
import com.renrafen.mall.cashier.api.CashierApi
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData
import com.renrafen.mall.networksdk.request.RequestBuilder
import com.renrafen.mall.networksdk.callback.ApiCallback
import com.renrafen.mall.pay.entity.EtPayOrder
import com.renrafen.mall.presenter.BasePresenter
import com.renrafen.mall.usercenter.R
import com.renrafen.mall.usercenter.api.UserApiEndpoint
import com.renrafen.mall.usercenter.bean.EasyStatusBean
import com.renrafen.mall.usercenter.bean.order.OrderCancelReasonBean
import com.renrafen.mall.usercenter.bean.order.OrderDetailBean
import com.renrafen.mall.usercenter.fragment.order.OrderCancelOperationFragment
import com.renrafen.mall.usercenter.fragment.order.OrderOperationFragment
import com.renrafen.mall.usercenter.view.order.OrderDetailView

/**
 * Generic over the view type so subclasses can bind a more specific OrderDetailView; view and
 * context are inherited members, since neither is declared here.
 */
open class OrderPresenter<T : OrderDetailView>(view: T) : BasePresenter<T>(view){

    /**
     * Fetches the order by unique_id and routes the result by action. For example,
     * getOrderDetail("cancel", id) ends in view.showCancelResult, while the default empty action,
     * or any action other than "confirm_received" or "cancel", ends in view.showOrderDetail.
     */
    fun getOrderDetail(action: String = "", uniqueId: String){
        val params: MutableMap<String, String> = HashMap()
        params["unique_id"] = uniqueId
        view.onDismiss2()
        RequestBuilder().apply {
            setParams(params)
            setPath(UserApiEndpoint.TYPE_ORDER_DETAIL.path)
            setData(ApiResponseData(OrderDetailBean::class.java))
            setCallback(object : ApiCallback<ApiResponseData<OrderDetailBean>>{
                override fun onFailure(responseData: ApiResponseData<OrderDetailBean>) {
                    view.onConfirm()
                    // A failure response without a server message falls back to the generic retry
                    // string.
                    ToastUtils.showShort(responseData.message
                            ?: view.context.getString(R.string.request_fail_try_latter))
                }

                override fun onSuccess(responseData: ApiResponseData<OrderDetailBean>) {
                    view.onConfirm()
                    when(action){
                        "confirm_received" -> view.showReceiveResult(responseData.data)
                        "cancel" -> view.showCancelResult(responseData.data)
                        else -> view.showOrderDetail(responseData.data)
                    }
                }

                override fun onError(error: ApiCallback.ApiError) {
                    view.onConfirm()
                    ToastUtils.showShort(error.message)
                }
            })
        }.send()
    }

    /**
     * Dispatches an order button by its action string; actions not listed here do nothing. Cancel,
     * delete and confirm use the order's uniqueId, while payment uses orderId.
     */
    fun handleOrderButton(uniqueId: String, orderId: String, button: OrderDetailBean.OrderButton){
        when(button.action) {
            "cancel" -> {
                // Cancel first loads the reasons; CancelReasonCallback then decides whether a
                // reason picker or a plain notice dialog is shown.
                requestCancelReasons(uniqueId)
            }
            "delete" -> {
                // Delete and confirm-received send their request only after the user accepts the
                // notice dialog.
                showNoticeDialog(R.string.delete_order_notice){
                    requestDeleteOrder(uniqueId)
                }
            }
            "pay_order" -> {
                requestPayOrder(orderId)
            }
            "confirm_received" -> {
                showNoticeDialog(R.string.confirm_order_notice){
                    requestConfirmOrder(uniqueId)
                }
            }
            "link" -> AmberRouteBuilder.open(button.link).start(context)
        }
    }

    /**
     * Shows OrderOperationFragment with the text of the given string resource and runs onConfirm
     * only from its confirm callback. context must be a FragmentActivity, because the cast used to
     * reach supportFragmentManager throws otherwise.
     */
    private fun showNoticeDialog(notice: Int, onConfirm: () -> Unit){
        OrderOperationFragment.factory.newInstance(context.getString(notice)).apply {
            setConfirmListener(object : OrderOperationFragment.OperationCallback{
                override fun callback() {
                    onConfirm()
                }
            })
            show((this@OrderPresenter.context as FragmentActivity).supportFragmentManager, "order_operation")
        }
    }

    private fun requestCancelReasons(uniqueId: String){
        view.onDismiss2()
        val params = HashMap<String, String>()
        params["unique_id"] = uniqueId
        RequestBuilder().apply {
            setParams(params)
            setPath(UserApiEndpoint.TYPE_ORDER_CANCEL_REASON.path)
            setData(ApiResponseData(OrderCancelReasonBean::class.java))
            // The callback keeps uniqueId so that the later cancel submission targets the same
            // order.
            setCallback(CancelReasonCallback(uniqueId))

        }.send()
    }

    private fun requestPayOrder(orderId: String){
        view.onDismiss2()
        // Payment goes through CashierApi.prePay rather than RequestBuilder. Only a status of
        // "allow_pay" opens pay_link; any other status shows status_desc as a toast.
        CashierApi.prePay(context, orderId, object : ApiCallback<ApiResponseData<EtPayOrder>>{
            override fun onFailure(responseData: ApiResponseData<EtPayOrder>) {
                ToastUtils.showShort(responseData.message ?: context.getString(R.string.request_fail_try_latter))
                view.onConfirm()
            }

            override fun onSuccess(responseData: ApiResponseData<EtPayOrder>) {
                view.onConfirm()
                val order = responseData.data
                if("allow_pay" == order.status){
                    AmberRouteBuilder.open(order.pay_link).start(context)
                }else{
                    ToastUtils.showShort(order.status_desc)
                }
            }

            override fun onError(error: ApiCallback.ApiError) {
                ToastUtils.showShort(error.message)
                view.onConfirm()
            }
        })
    }

    private fun requestConfirmOrder(uniqueId: String){
        val params = HashMap<String, String>()
        params["unique_id"] = uniqueId
        view.onDismiss2()
        RequestBuilder().apply {
            setPath(UserApiEndpoint.TYPE_ORDER_CONFIRM.path)
            setData(ApiResponseData(EasyStatusBean::class.java))
            setParams(params)
            setCallback(object : ApiCallback<ApiResponseData<EasyStatusBean>>{
                override fun onFailure(responseData: ApiResponseData<EasyStatusBean>) {
                    ToastUtils.showShort(responseData.message ?: context.getString(R.string.request_fail_try_latter))
                    view.onConfirm()
                }

                override fun onSuccess(responseData: ApiResponseData<EasyStatusBean>) {
                    // A status of 1 counts as success. The detail is then reloaded with the
                    // "confirm_received" action, and that reload's callback calls onConfirm in
                    // place of this branch.
                    if (responseData.data.status == 1){
                        getOrderDetail("confirm_received", uniqueId)
                    }else{
                        view.onConfirm()
                        ToastUtils.showShortResource(R.string.request_fail_try_latter)
                    }

                }

                override fun onError(error: ApiCallback.ApiError) {
                    ToastUtils.showShort(error.message)
                    view.onConfirm()
                }
            })
        }.send()

    }

    private fun requestDeleteOrder(uniqueId: String){
        val params = HashMap<String, String>()
        params["unique_id"] = uniqueId
        view.onDismiss2()
        RequestBuilder().apply {
            setPath(UserApiEndpoint.TYPE_ORDER_DELETE.path)
            setData(ApiResponseData(EasyStatusBean::class.java))
            setParams(params)
            setCallback(object : ApiCallback<ApiResponseData<EasyStatusBean>>{
                override fun onFailure(responseData: ApiResponseData<EasyStatusBean>) {
                    // Delete failures fall back to the delete-specific message rather than the
                    // generic retry text.
                    ToastUtils.showShort(responseData.message ?: context.getString(R.string.delete_failed))
                    view.onConfirm()
                }

                override fun onSuccess(responseData: ApiResponseData<EasyStatusBean>) {
                    view.onConfirm()
                    // On status 1 the uniqueId is passed to view.showError after the success
                    // toast; any other status only shows the delete-failed toast.
                    if (responseData.data.status == 1) {
                        ToastUtils.showShortResource(R.string.delete_successfully)
                        view.showError(uniqueId)
                    } else {
                        ToastUtils.showShortResource(R.string.delete_failed)
                    }

                }

                override fun onError(error: ApiCallback.ApiError) {
                    ToastUtils.showShort(error.message)
                    view.onConfirm()
                }
            })
        }.send()
    }

    /**
     * reason and note default to null, which is what happens when cancelling from the plain notice
     * dialog, so the params map allows null values.
     */
    private fun submitCancel(uniqueId: String, reason: String? = null, note: String? = null){
        val params = HashMap<String, String?>()
        params["unique_id"] = uniqueId
        params["reason"] = reason
        params["note"] = note
        view.onDismiss2()
        RequestBuilder().apply {
            setPath(UserApiEndpoint.TYPE_ORDER_CANCEL.path)
            setData(ApiResponseData(EasyStatusBean::class.java))
            setParams(params)
            setCallback(object : ApiCallback<ApiResponseData<EasyStatusBean>>{
                override fun onFailure(responseData: ApiResponseData<EasyStatusBean>) {
                    ToastUtils.showShort(responseData.message ?: context.getString(R.string.request_fail_try_latter))
                    view.onConfirm()
                }

                override fun onSuccess(responseData: ApiResponseData<EasyStatusBean>) {
                    // Follows the same pattern as confirm: status 1 reloads the detail tagged
                    // "cancel" so the view shows the cancel result, and any other status ends with
                    // the generic failure toast.
                    if (responseData.data.status == 1) {
                        getOrderDetail("cancel", uniqueId)
                    } else {
                        view.onConfirm()
                        ToastUtils.showShortResource(R.string.request_fail_try_latter)
                    }

                }

                override fun onError(error: ApiCallback.ApiError) {
                    ToastUtils.showShort(error.message)
                    view.onConfirm()
                }
            })
        }.send()
    }

    /**
     * Shows the cancel reason picker, or a plain confirmation dialog when no reasons are available.
     */
    inner class CancelReasonCallback(private val uniqueId: String) : ApiCallback<ApiResponseData<OrderCancelReasonBean>>{
        /**
         * Without a reason list the user can still cancel, because the plain notice dialog submits
         * the cancel with no reason or note.
         */
        override fun onFailure(responseData: ApiResponseData<OrderCancelReasonBean>) {
            view.onConfirm()
            showNoticeDialog(R.string.cancel_order_notice){
                submitCancel(uniqueId)
            }
        }

        override fun onSuccess(responseData: ApiResponseData<OrderCancelReasonBean>) {
            view.onConfirm()
            // A null data field, a null reasons list or an empty list is handled like a failure
            // response. For example, zero reasons still leads to the plain notice dialog through
            // onFailure.
            if(null == responseData.data || null == responseData.data.reasons || responseData.data.reasons.isEmpty()){
                onFailure(responseData)
            }else{
                // The reasons are copied into a new ArrayList before being handed to the picker
                // fragment.
                val reasonList = ArrayList<OrderCancelReasonBean.ReasonItem>()
                reasonList.addAll(responseData.data.reasons)
                OrderCancelOperationFragment.OrderCancelFactory.newInstance(uniqueId, reasonList).apply {
                    listener = object : OrderCancelOperationFragment.OrderCancelListener{
                        // The reason and note submitted from the picker go straight into
                        // submitCancel for this order.
                        override fun onReasonSubmitted(reason: String, note: String) {
                            submitCancel(uniqueId, reason, note)
                        }

                    }
                    // This uses the same FragmentActivity cast as showNoticeDialog and has the
                    // same precondition on context.
                    show((this@OrderPresenter.context as FragmentActivity).supportFragmentManager, "order_cancel_operation")
                }
            }
        }

        /**
         * Errors take the same fallback as a failure response: a plain notice dialog that cancels
         * with no reason.
         */
        override fun onError(error: ApiCallback.ApiError) {
            view.onConfirm()
            showNoticeDialog(R.string.cancel_order_notice){
                submitCancel(uniqueId)
            }
        }

    }
}
