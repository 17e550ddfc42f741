/*
 * Sends an add-to-cart request for the SKU dialog and handles the reply as the request's own
 * callback. addToCart stores the collector params, which every later callback reads, and sends the
 * request only when that context is still usable and the network is up; otherwise it confirms and
 * reports an error straight away. A reply with a cart summary publishes the new quantity, starts
 * the fly-to-cart animation, logs the event to Facebook, AppsFlyer and Branch, and hands the bean
 * to the listener. A reply without a summary is handled as a failure.
 */
package com.renrafen.mall.addcart.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.renrafen.mall.addcart.R
import com.renrafen.mall.addcart.api.CartApi
import com.renrafen.mall.addcart.data.AddCartBean
import com.renrafen.mall.baselib.util.AppGlobals
import com.renrafen.mall.baselib.util.ToastUtils
import com.renrafen.mall.networksdk.connect.bean.ApiResponseData
import com.renrafen.mall.networksdk.device.NetworkUtils
import com.renrafen.mall.networksdk.request.RequestBuilder
import com.renrafen.mall.networksdk.callback.ApiCallback
import com.renrafen.mall.protocol.receiver.CartQuantityChangeReceiver
import com.renrafen.mall.uiwidget.dimen.ResourceUtils
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.CurrencyType

/**
 * Sends the add-to-cart request and receives its own result. Every outcome calls
 * executor.onConfirm(), and a failure also calls the listener's onError(). Every answer to the
 * request, a refusal or an error included, closes the SKU dialog.
 */
class AddCartPresenter(private val executor: SkuCartPresenter) : ApiCallback<ApiResponseData<AddCartBean>> {


    /**
     * Set by addToCart before any reply can arrive; the callbacks dereference it with !!, so
     * addToCart must run first.
     */
    private var params: AddCart.AddCartParams? = null

    fun addToCart(addParams: HashMap<String, String?>, collector: AddCart.AddCartParams) {
        this.params = collector
        // isContextAlive reads the params assigned just above, so that assignment has to come
        // first.
        if (isContextAlive() && NetworkUtils.isNetworkAvailable(AppGlobals.getAppContext())) {
            val builder = RequestBuilder()
            builder.setPath(CartApi.ADD_CART.path)
            builder.setParams(addParams)
            val res: ApiResponseData<AddCartBean> = ApiResponseData(AddCartBean::class.java)
            builder.setData(res)
            // The reply arrives at onSuccess, onFailure or onError of this same object.
            builder.setCallback(this)
            builder.send()
            return
        }
        // Reached when the context is gone or there is no network; unlike the callbacks, this path
        // does not dismiss the SKU dialog.
        executor.onConfirm()
        collector.listener?.onError()
    }

    override fun onSuccess(responseData: ApiResponseData<AddCartBean>) {
        executor.dismissSkuDialog()
        executor.onConfirm()
        val data = responseData.data!!
        // Without a summary the code falls through to onFailure below, which shows the server
        // message or the default failure text.
        if (data.summary != null) {
            CartQuantityChangeReceiver.publishQuantity(data.summary!!.quantity!!)
            //统计Facebook、AF、Branch接入的数据
            if (isContextAlive()) {
                val context = params!!.context?.get()
                if (context != null) {
                    val manager = AddCartAnimManager.getInstance()
                    manager.setContext(context)
                    manager.setImageView(params!!.imageView)
                    manager.setTargetView(params!!.view)
                    manager.setLocation(params!!.location)
                    manager.enqueue()
                    // The same JSON string of add_item_keys serves as both content id and content
                    // type.
                    val addItem = JSON.toJSONString(data.add_item_keys)
                    // total_amount may be null; Facebook then logs a value of 0.0.
                    trackAddToCart(context, addItem, addItem, data.summary!!.total_amount?.toDouble())
                }
            }
            params!!.listener?.onResult(responseData.data!!)
            return
        }
        onFailure(responseData)
    }

    /**
     * 加入购物车数据网络服务商
     */
    private fun trackAddToCart(context: Context?, contentId: String, contentType: String, total: Double?) {
        if (context == null) {
            return
        }
        //Facebook
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
        // Facebook takes its currency from a string resource, while Branch below is always sent
        // INR.
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, ResourceUtils.getString(R.string.locale_currency))
        val logger = AppEventsLogger.newLogger(context)
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, total
                ?: 0.0, params)

        //AF
        val afParams = HashMap<String?, Any?>()
        afParams[AFInAppEventParameterName.CONTENT_TYPE] = contentType
        afParams[AFInAppEventParameterName.CONTENT_ID] = contentId
        AppsFlyerLib.getInstance().trackEvent(context, AFInAppEventType.ADD_TO_CART, afParams)

        //Branch
        val event = BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
        event.setCurrency(CurrencyType.INR)
        // The content id is sent in Branch's search query field.
        event.setSearchQuery(contentId)
        event.logEvent(context)
    }

    override fun onFailure(responseData: ApiResponseData<AddCartBean>) {
        executor.dismissSkuDialog()
        executor.onConfirm()
        params!!.listener?.onError()
        // The server's message takes priority; the localized default is used only when it is null.
        val message = if (responseData.message != null) responseData.message else ResourceUtils.getString(
                R.string.add_to_cart_failure)
        ToastUtils.showShort(message)
    }

    override fun onError(error: ApiCallback.ApiError) {
        executor.dismissSkuDialog()
        executor.onConfirm()
        params!!.listener?.onError()
        ToastUtils.showShort(
                error.message
                        ?: ResourceUtils.getString(R.string.add_to_cart_failure))
    }

    /**
     * Returns false when no params are set, when the context reference yields null, or when an
     * Activity is finishing or destroyed; a context that is not an Activity counts as alive.
     */
    private fun isContextAlive(): Boolean {
        val params = params ?: return false
        val context: Context = params.context?.get() ?: return false
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return false
            }
        }
        return true
    }

}
