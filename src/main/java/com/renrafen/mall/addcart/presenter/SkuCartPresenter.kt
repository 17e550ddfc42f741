/*
 * Drives buying one product variant. start checks the params, then either routes straight to
 * payment or cart when extras already carry items, or picks a variant from the sku list first.
 * With no variant list it hands off to StockChecker, with a default or single variant it acts at
 * once, and otherwise it shows SkuDetailDialog. onDismiss2 and onConfirm show and hide progress,
 * on the open dialog or on the host context when that implements the listener interface. mParams
 * is state shared by all methods and is set by start, which must run first.
 */
package com.renrafen.mall.addcart.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.renrafen.mall.addcart.data.SkuListBean
import com.renrafen.mall.addcart.data.SkuSelectEvent
import com.renrafen.mall.addcart.view.DialogListener as IAddCartProgressView
import com.renrafen.mall.addcart.view.SkuDetailDialog
import com.renrafen.mall.baselib.bundle.BaseActivityResultCallback
import com.renrafen.mall.baselib.router.AmberRouteBuilder
import com.renrafen.mall.baselib.util.UserSession
import com.renrafen.mall.protocol.pipe.core.PipeCallback
import com.renrafen.mall.protocol.pipe.core.PipeRegistry
import com.renrafen.mall.route.RouteHandler

/**
 * sku 选择交互
 */
class SkuCartPresenter : IAddCartProgressView {

    /**
     * Set by start; reading it before start throws UninitializedPropertyAccessException.
     */
    lateinit var mParams: AddCart.AddCartParams
    /**
     * The dialog currently in use, if any; dismissSkuDialog clears it.
     */
    private var mDialog: SkuDetailDialog? = null

    fun start(params: AddCart.AddCartParams) {
        this.mParams = params
        // Missing extras or a context reference that yields null ends the flow with onError before
        // any progress is shown.
        if (params.extras == null || params.context?.get() == null) {
            mParams.listener?.onError()
            return
        }
        // Progress is shown before branching; the pay path hides it again through onConfirm.
        onDismiss2()
        // A non-empty items entry in extras means the variant is already chosen, so no detail is
        // passed on.
        if (!TextUtils.isEmpty(params.extras!!["items"])) {
            if (params.action == "direct_pay") {
                directPay(null)
            } else if (params.action == "add_cart") {
                addToCart(null)
            }
        } else {
            dispatchAction()
        }
    }


    private fun dispatchAction() {
        val sku = mParams.sku
        // No variant list: stock is checked for the product as a whole.
        if (sku?.list.isNullOrEmpty()) {//不支持sku选择
            StockChecker(this).checkStock(mParams)
        } else {
            var selectedDetail: SkuListBean.SkuDetail? = null
            mParams.sku?.let {
                val defaultSku = it.default_sku;
                // The default variant is looked up only for actions other than show_sku.
                if (mParams.action != "show_sku" && !defaultSku.isNullOrEmpty()) {
                    for (detail in it.list!!) {
                        if (detail.sku == it.default_sku) {
                            selectedDetail = detail
                            break
                        }
                    }
                }

                // A single-entry list is chosen outright, overriding any default match.
                if (it.list?.size == 1) {
                    selectedDetail = it.list!![0]
                }
                // Once a variant is chosen the action runs without a dialog; this return leaves
                // dispatchAction itself, not just the lambda.
                selectedDetail?.let { sd ->
                    when (mParams.action) {
                        "direct_pay" -> directPay(sd, it.type)
                        "add_cart" -> addToCart(sd, it.type)
                    }
                    return
                }

                // No variant chosen: the dialog lets the user pick, and onConfirm clears the
                // progress shown by start.
                showSkuDialog(it)
                onConfirm()
            }
        }
    }

    fun showSkuDialog(skuData: SkuListBean) {
        // Any earlier dialog still showing is closed first; exceptions from dismiss are swallowed.
        mDialog?.takeIf { it.isShowing }?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        // Without a context no dialog is built and mDialog keeps its previous value.
        mParams.context?.get() ?: return
        mDialog = SkuDetailDialog(this, skuData)
        // Kept here: after an add, the listener wrapper resets the shared params before the
        // dismissal is delivered.
        val interceptor = mParams.interceptor
        mDialog!!.apply {
            setOnDismissListener {
                // Each dismissal hands the interceptor the dialog's selected detail and hint text,
                // whether or not anything was confirmed.
                interceptor?.onSkuSelected(findSelectedDetail().let { SkuSelectEvent().apply { selectedSkuDesc = getHintText();selectedSku = it } })

                // A dismissal with no action recorded on the dialog is reported to the listener as
                // onStart.
                if (this.getAction() == null) {
                    mParams.listener?.onStart()
                }
            }
            show()
        }
    }

    fun dismissSkuDialog() {
        mDialog?.takeIf { it.isShowing }?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        // With mDialog cleared, onConfirm below and later progress calls reach only the host
        // context.
        mDialog = null
        onConfirm()
    }

    fun directPay(selectedDetail: SkuListBean.SkuDetail?, type: String? = null, count: String = "1") {
        mParams.context?.get()?.let { context ->
            if (UserSession.isLoggedIn(context)) {
                val bundle = Bundle()
                selectedDetail?.let {
                    it.action_map?.find { it.action == "direct_pay" }?.params?.let {
                        it.forEach { (k, v) ->
                            bundle.putString(k, v)
                        }
                    }

                    bundle.putString("items", "${it.sku},${it.item_id},${count}")
                    bundle.putString("type", type)
                }
                // Depends on start having rejected null extras; extras overwrite any same-named
                // key set above, including items.
                mParams.extras!!.forEach {
                    bundle.putString(it.key, mParams.extras!![it.key])
                }
                onDismiss2()
                PipeRegistry.obtain(RouteHandler::class.java).handleRoute(
                        context, bundle, object : PipeCallback<Boolean>() {
                    // A true result reports onFinish; false or null reports onCancel.
                    override fun onSuccess(result: Boolean?) {
                        dismissSkuDialog()
                        onConfirm()
                        if (result == true) {
                            mParams.listener?.onFinish()
                        } else {
                            mParams.listener?.onCancel()
                        }
                    }


                    override fun onError(error: Throwable?) {
                        onConfirm()
                        mParams.listener?.onCancel()
                    }
                })
            } else {
                // Not logged in: the login page opens and LoginResultListener retries directPay
                // with the same arguments.
                AmberRouteBuilder.open("ambermall://page/login").apply {
                    setResultCallback(LoginResultListener(context, this@SkuCartPresenter, selectedDetail, count, type))
                }.start(context)
            }
        }

    }

    class LoginResultListener(private val context: Context, private val presenter: SkuCartPresenter, private val detail: SkuListBean.SkuDetail?, private val count: String, private val type: String?) : BaseActivityResultCallback() {
        /**
         * Retries only if the user is logged in on return; otherwise nothing more happens.
         */
        override fun onActivityResult(requestCode: Int, data: Intent?) {
            if (UserSession.isLoggedIn(context)) {
                presenter.directPay(detail, type, count)
            }
        }
    }

    fun addToCart(selectedDetail: SkuListBean.SkuDetail?, type: String? = null, count: String = "1") {
        onDismiss2()
        val param = HashMap<String, String?>()
        selectedDetail?.let {
            it.action_map?.find { it.action == "add_cart" }?.params?.let {
                it.forEach { (k, v) ->
                    param[k] = v
                }
            }

            // Cart items also carry type: sku A, item 7, type null, count 1 gives A,7,null,1.
            var items = "${it.sku},${it.item_id},${type},${count}"
            param["items"] = items
        }
        // Extras with null or empty keys are skipped; the rest overwrite variant params and items.
        mParams.extras?.forEach {
            if (!it.key.isNullOrEmpty()) {
                param[it.key] = mParams.extras!![it.key]
            }
        }
        // The request goes to AddCartPresenter along with this presenter and the shared params.
        AddCartPresenter(this).addToCart(param, mParams)
    }

    override fun onConfirm() {
        // Hides progress on a showing dialog and, separately, forwards to the host context when it
        // implements the listener interface.
        mDialog?.takeIf { it.isShowing }?.apply { hideProgress() }
        mParams.context?.get()?.takeIf { it is IAddCartProgressView }?.apply { (this as IAddCartProgressView).onConfirm() }

    }

    override fun onDismiss2() {
        // Shows progress on the dialog when it is showing; only when no dialog is showing does the
        // call go to the host.
        mDialog?.takeIf { it.isShowing }?.apply { showProgress() } ?: let {
            mParams.context?.get()?.takeIf { it is IAddCartProgressView }?.apply { (this as IAddCartProgressView).onDismiss2() }
        }
    }
}
