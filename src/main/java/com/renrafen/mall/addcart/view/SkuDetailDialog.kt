/*
 * Shows a bottom-sheet dialog where the user builds a SKU choice one filter group at a time, sets
 * a quantity, and then adds it to the cart or pays directly through the presenter. onCreate binds
 * the views, then initSelection builds one group layout per "filter" filter and reads the quantity
 * bounds from the "qty" filter. Each toggle in a group calls back into onTitleChanged. That
 * callback updates selectedFilters, narrows the remaining groups' options, and refreshes the
 * price, image, buttons and hint. findSelectedDetail turns the current selection into a matching
 * SKU, and performAction uses that SKU.
 */
package com.renrafen.mall.addcart.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrafen.mall.addcart.R
import com.renrafen.mall.addcart.data.SkuListBean
import com.renrafen.mall.addcart.presenter.SkuCartPresenter
import com.renrafen.mall.baselib.router.AmberRouteBuilder
import com.renrafen.mall.baselib.util.StringUtils
import com.renrafen.mall.baselib.util.ToastUtils
import com.renrafen.mall.sensors.AnalyticsEventBuilder
import com.renrafen.mall.uiwidget.dimen.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * The context comes from the presenter's params, and both non-null assertions throw if either the
 * holder or its referent is null.
 */
@NBSInstrumented
class SkuDetailDialog(mExecutor: SkuCartPresenter, bean: SkuListBean) :
    Dialog(mExecutor.mParams.getContext()!!.get()!!, R.style.add_bottom_dialog),
    TitleChangeListener, View.OnClickListener, TextWatcher {

    /**
     * Receives the add-to-cart and direct-pay requests and supplies the extras used for tracking.
     */
    private val executor: SkuCartPresenter = mExecutor

    /**
     * Product data holding the SKU list, filters, default sku, product price, image and
     * product-level action map.
     */
    private val action: SkuListBean = bean

    /**
     * Set only from the default sku in initSelection and passed to showFilter for preselection;
     * the methods that render the chosen SKU recompute it with findSelectedDetail instead.
     */
    private var selectedDetail: SkuListBean.SkuDetail? = null

    /**
     * One layout per filter group that has values, kept in the order the groups were added;
     * onTitleChanged narrows their options.
     */
    private val groupLayouts: ArrayList<SkuGroupItemListLayout> =
            arrayListOf()

    /**
     * Default bounds, replaced by the "qty" filter's max and min when that filter exists.
     */
    private var maxQty = 10
    private var minQty = 1

    /**
     * Maps a filter key to its chosen value and holds only the groups currently selected.
     */
    private val selectedFilters: HashMap<String, String> = HashMap()
    /**
     * Stays null until performAction hands a request to the presenter, then holds "direct_pay" or
     * "add_cart".
     */
    private var submittedAction: String? = null

    @BindView(R.id.product_sku_pic)
    lateinit var product_sku_pic: ImageView

    @BindView(R.id.sku_price)
    lateinit var sku_price: TextView

    @BindView(R.id.sku_line_price)
    lateinit var sku_line_price: TextView

    @BindView(R.id.sku_pic_label)
    lateinit var sku_pic_label: View

    @BindView(R.id.actionLayout)
    lateinit var actionLayout: LinearLayout

    @BindView(R.id.product_num_lower)
    lateinit var product_num_lower: ImageView

    @BindView(R.id.product_edit_num)
    lateinit var product_edit_num: EditText

    @BindView(R.id.product_num_add)
    lateinit var product_num_add: ImageView

    @BindView(R.id.ll_sku_group)
    lateinit var ll_sku_group: LinearLayout

    @BindView(R.id.sv_container)
    lateinit var sv_container: ScrollView

    @BindView(R.id.progressBar)
    lateinit var progressView: ProgressBar

    @BindView(R.id.sku_hint)
    lateinit var sku_hint: TextView

    @BindView(R.id.sku_hint_left)
    lateinit var sku_hint_left: TextView

    @BindView(R.id.goods_name_tag)
    lateinit var goods_name_tag: TextView


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Any edit re-clamps the quantity; refreshQuantity detaches this watcher before its own
     * setText, so the call does not re-enter.
     */
    override fun afterTextChanged(s: Editable?) {
        refreshQuantity(false)
    }
    fun getAction():String?{
        return submittedAction
    }
    fun getHintText():String{
        return sku_hint.text.toString()
    }
    /**
     * Returns the first SKU whose filter map has the same size as the selection and agrees on
     * every key, e.g. {color=red,size=M} matches that selection but {color=red} does not (size 1
     * vs 2). Returns null when nothing is selected, and a SKU with null filters never matches.
     */
    fun findSelectedDetail(): SkuListBean.SkuDetail? {
        if (selectedFilters.size > 0) {
            val skuList = action.getList()

            skuList?.forEach { sku ->
                val skuFilters = sku.getFilters()

                var sameSelection = true

                skuFilters?.keys?.forEach { key ->
                    sameSelection = sameSelection && this.selectedFilters[key] == skuFilters[key]
                }

                if (skuFilters!=null && skuFilters.size == selectedFilters.size && sameSelection) {
                    return sku
                }
            }
        }

        return null
    }

    /**
     * The tag is set in updateActionButtons; untagged views and unknown action strings do nothing.
     */
    private val actionClickListener = View.OnClickListener {
        val actionMap = it.tag as SkuListBean.ActionMap? ?: return@OnClickListener
        when (actionMap.getAction()) {
            "redirect" -> {
                AmberRouteBuilder.open(actionMap.getLink()).start(context)
            }
            "add_cart"->{
                performAction(actionMap, false)
            }
            "direct_pay" ->{
                performAction(actionMap, true)
            }

        }
    }

    /**
     * Without a full match, the user sees a toast such as "Please select size". A null, empty or
     * "0" stock blocks the request. The click is tracked before the stock check, and the raw
     * quantity text goes to the presenter.
     */
    private fun performAction(actionMap: SkuListBean.ActionMap, isDirectPay: Boolean) {
        val selectedDetail = findSelectedDetail()
        if (selectedDetail == null) {
            ToastUtils.showShort(sku_hint_left.text.toString() + " " + sku_hint.text)
        }

        if (selectedDetail != null) {
            trackClick(false, actionMap, selectedDetail)
            val stock = selectedDetail.getStock()
            if (stock.isNullOrEmpty() || selectedDetail.getStock() == "0") {
                ToastUtils.showShortResource(R.string.this_commodity_is_out_of_stock)
            } else {
                submittedAction = if (isDirectPay)"direct_pay" else "add_cart"
                val quantity = product_edit_num.text.toString()
                if (isDirectPay) {
                    executor.directPay(selectedDetail, action.getType(), quantity)
                } else {
                    executor.addToCart(selectedDetail, action.getType(), quantity)
                }
            }
        }
    }

    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        val id = v.id
        if (id == R.id.rl_close) {
            dismiss()
        } else if (id == R.id.product_num_lower) {
            changeQuantity(false)
        } else if (id == R.id.product_num_add) {
            changeQuantity(true)
        } else if (id == R.id.product_edit_num) {
            product_edit_num.setSelection(product_edit_num.getText().toString().length)
            product_edit_num.setCursorVisible(true)
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * ButterKnife must bind before bindClickListeners and initSelection touch any view; the window
     * is then pinned to the bottom, full width and 600dp tall, with 0.5 dim.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_sku_detail_dialog)
        ButterKnife.bind(this)
        sku_line_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        bindClickListeners()

        initSelection()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay?.getSize(size)

        window?.run {
            setWindowAnimations(R.style.add_dialog_anim)
            val lp = attributes
            lp.dimAmount = 0.5f

            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = DensityUtils.dip2px(600F)
            lp.gravity = Gravity.BOTTOM
            attributes = lp
        }
    }

    /**
     * The default sku only preselects options; filter groups are added in filter order, and the
     * first "qty" filter sets the quantity bounds.
     */
    private fun initSelection() {
        val skuList = action.getList()
        // Without SKUs or filters there is nothing to choose, so the dialog closes as soon as
        // it is shown.
        if (skuList.isNullOrEmpty()) {
            // Posted so that dismiss runs after the current show/create pass has finished.
            sv_container.post { dismiss() }
            return
        }

        val filters = action.getFilters()
        if (filters.isNullOrEmpty()) {
            sv_container.post { dismiss() }
            return
        }

        // The first SKU whose code equals default_sku wins.
        if (!action.getDefault_sku().isNullOrEmpty()) {
            for (sku in action.getList()!!) {
                if (sku.getSku() == action.getDefault_sku()) {
                    selectedDetail = sku
                    break
                }
            }
        }

        action.getFilters()!!.filter { it?.getType() == "filter" }.forEach {
            addFilterGroup(it)
        }

        val filter = action.getFilters()!!.firstOrNull {
            it?.getType() == "qty"
        }

        if (filter != null) {
            maxQty = StringUtils.toInt(filter.getMax())
            minQty = StringUtils.toInt(filter.getMin())
        }

        // Reads selectedFilters rather than selectedDetail, so it shows the product-level data
        // until a full selection matches.
        refreshProductInfo()
        updateHintText()
    }

    private fun bindClickListeners() {
        // With the field disabled, the quantity changes only through the minus and plus buttons,
        // which pass through refreshQuantity.
        product_edit_num.setEnabled(false)
        product_num_lower.setOnClickListener(this)
        product_num_add.setOnClickListener(this)
        findViewById<View>(R.id.rl_close)!!.setOnClickListener(this)
    }

    /**
     * Groups with no values are skipped. Each group is inserted before the last child of
     * ll_sku_group, so that child stays at the bottom: [A,B,Q] becomes [A,B,C,Q].
     */
    private fun addFilterGroup(skuFilter: SkuListBean.SkuFilter) {
        if (skuFilter.getValues().isNullOrEmpty()) {
            return
        }

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.add_sku_dialog_group, null)
        ll_sku_group.addView(view, ll_sku_group.childCount - 1)

        val tv_group_title = view.findViewById<TextView>(R.id.tv_group_title)!!
        tv_group_title.setText(skuFilter.getName())

        val layout = view.findViewById<SkuGroupItemListLayout>(R.id.sku_choice_group)!!
        layout.setOnFilterChangeListener(this)
        layout.showFilter(skuFilter, selectedDetail)

        groupLayouts.add(layout)
    }

    /**
     * Deselecting removes the key. For each unselected key, the method collects the values offered
     * by SKUs consistent with the current selection. Example: with color=red and SKUs {red,M},
     * {red,L}, {blue,S}, the size group gets [M,L]. Values are appended per SKU, so duplicates can
     * occur. Already-selected groups keep their options, and a group is found through its tag,
     * which must hold its SkuFilter.
     */
    override fun onTitleChanged(menu_title: String?, clickName: String, isSelected: Boolean) {
        if (menu_title.isNullOrEmpty()) {
            return
        }

        if (isSelected) {
            selectedFilters[menu_title!!] = clickName
        } else {
            selectedFilters.remove(menu_title)
        }

        val canSelectOptions = HashMap<String, ArrayList<String>>()

        // With an empty selection every SKU passes; otherwise a SKU lacking a selected key fails,
        // because null never equals the chosen value.
        val filteredSkus = action.getList()!!.filter { sku ->
            for ((key, value) in selectedFilters) {
                val skuFilters = sku.getFilters()
                val realValue = skuFilters?.get(key)
                if (realValue != value) {
                    return@filter false
                }
            }
            true
        }


        filteredSkus.forEach { sku ->
            sku.getFilters()?.run {
                //添加所有可选的选项
                val availableSelection = filterNot { selectedFilters.containsKey(it.key) }

                availableSelection.entries.forEach {
                    var options = canSelectOptions[it.key]
                    if (options == null) {
                        options = ArrayList()
                        canSelectOptions[it.key] = options
                    }
                    options.add(it.value)
                }
            }
        }

        groupLayouts.filter {
            it.getTag() != null && !selectedFilters.containsKey((it.getTag() as SkuListBean.SkuFilter).getKey())
        }.forEach {
            val skuFilter = it.getTag() as SkuListBean.SkuFilter
            it.updateSelection(canSelectOptions[skuFilter.getKey()])
        }

        refreshProductInfo()
        updateHintText()
    }

    /**
     * Uses the matched SKU's image, price and actions, and falls back to the product's own. The
     * price is left untouched when the product price is null. Quantity is refreshed only for a
     * match, and only a stock of exactly "0" counts as sold out here.
     */
    private fun refreshProductInfo() {
        val selectedDetail = findSelectedDetail()
        Glide.with(context)
                .load(if (selectedDetail == null) action.getProduct_img() else selectedDetail.getImg())
                .transform(RoundedCorners(DensityUtils.dip2px(5F)))
                .override(DensityUtils.dip2px(120F), DensityUtils.dip2px(120F)).into(product_sku_pic)

        // The label is visible only while no SKU matches the selection.
        sku_pic_label.visibility = if (selectedDetail == null) View.VISIBLE else View.GONE


        val priceTag = action.getPrice()

        if (priceTag != null) {
            sku_price.text = if (selectedDetail?.getPrice() == null) priceTag.getSell_price() else selectedDetail.getPrice()!!.getSell_price()
            sku_line_price.text = if (selectedDetail?.getPrice() == null) priceTag.getMarket_price() else selectedDetail.getPrice()!!.getMarket_price()
        }

        if (selectedDetail == null) updateActionButtons(action.getAction_map()) else {
            updateActionButtons(selectedDetail.getAction_map())
            refreshQuantity(selectedDetail.getStock() == "0")
        }

        if (selectedDetail != null && !selectedDetail.getProduct_tag().isNullOrEmpty()) {
            goods_name_tag.visibility = View.VISIBLE
            goods_name_tag.bringToFront()
            goods_name_tag.text = selectedDetail.getProduct_tag()
        } else {
            goods_name_tag.visibility = View.GONE
        }

    }

    /**
     * Reuses existing buttons, appends equal-weight ones as needed and hides the surplus. With 3
     * actions and 1 child, index 0 is reused and 1 and 2 are created. Every child of actionLayout
     * must be an AddActionButton, or the cast throws.
     */
    private fun updateActionButtons(actionMap: List<SkuListBean.ActionMap>?) {
        val actionSize = if (actionMap == null) 0 else actionMap.size
        val childCount = actionLayout.childCount

        for (i in 0 until Math.max(actionSize, childCount)) {
            val actionButton: AddActionButton
            if (i<childCount){
                actionButton = actionLayout.getChildAt(i) as AddActionButton
            }else{
                actionButton = AddActionButton(context)
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
                lp.weight = 1F
                actionLayout.addView(actionButton,lp)

            }
            if (i < actionSize) {
                actionButton.tag = actionMap!![i]
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener(actionClickListener)
                // A null or malformed color makes parseColor throw; the exception is swallowed and
                // this default is kept.
                var color = Color.parseColor("#FDDB09")
                try {
                    color= Color.parseColor(actionMap!![i].getColor())
                }catch (e:Exception){
                }
                // A single button uses style 6; with several, the first gets 3, the last 5 and the
                // rest 0.
                if (actionSize == 1) {
                    actionButton.setButtonStyle(6, color)
                } else {
                    actionButton.setButtonStyle(when (i) {
                        0 -> {
                            3
                        }
                        actionSize - 1 -> {
                            5
                        }
                        else -> {
                            0
                        }
                    }, color)
                }

                actionButton.setMainTitle(actionMap[i].getTitle())
                actionButton.setSubTitle(actionMap[i].getSub_title())
                // Exposure is tracked for every shown action on each refresh, which includes every
                // selection change.
                trackClick(true, actionMap[i], null)

            } else {
                actionButton.visibility=View.GONE
            }
        }
    }


    /**
     * Only add_cart and direct_pay actions are tracked. Missing item_id or from extras become "".
     * material_attr carries the SKU code for clicks and null for exposures.
     */
    private fun trackClick(isExposure: Boolean, actionMap: SkuListBean.ActionMap, skuDetail: SkuListBean.SkuDetail?) {
        if ("add_cart" == actionMap.getAction() || "direct_pay" == actionMap.getAction()) {
            val materialId = if ("add_cart" == actionMap.getAction()) {
                "click_add_cart"
            } else {
                "click_add_submit"
            }
            val params = executor.mParams
            val itemId = params.getExtras()?.get("item_id") ?: ""
            val from = executor.mParams.getExtras()?.get("from") ?: ""

            with(if (isExposure) AnalyticsEventBuilder.forViewMaterial(context) else AnalyticsEventBuilder.forClickMaterial(context)) {
                putString("page_type", "sku_dialog")
                putString("item_id", itemId)
                putString("material_id", materialId)
                putString("material_name", materialId)
                putString("referrer_page_type", from)
                putString("material_attr", skuDetail?.getSku())
                track()
            }
        }
    }

    /**
     * Clamps the typed value into [minQty, maxQty]; with bounds 1 and 10, "15" becomes 10 and "0"
     * becomes 1. When sold out, the value is forced to 0 and both buttons are disabled, since 0 >
     * 1 fails. Disabled buttons stay visible at half alpha.
     */
    private fun refreshQuantity(isSoldOut: Boolean) {
        product_edit_num.removeTextChangedListener(this)

        val quantity = StringUtils.toInt(product_edit_num.getText().toString())

        val newQuantity = if (isSoldOut) 0 else if (quantity < minQty) minQty else (if (quantity > maxQty) maxQty else quantity)

        product_edit_num.setText(newQuantity.toString())

        val canReduce = newQuantity > minQty
        val canIncrease = newQuantity < maxQty && !isSoldOut

        product_num_lower.setClickable(canReduce)
        product_num_lower.alpha = if (canReduce) 1f else 0.5f

        product_num_add.setClickable(canIncrease)
        product_num_add.alpha = if (canIncrease) 1f else 0.5f

        product_edit_num.addTextChangedListener(this)
    }


    /**
     * Unparsable text resets to minQty. The result is clamped both by the watcher firing on
     * setText and by the explicit call that follows.
     */
    private fun changeQuantity(increase: Boolean) {
        try {
            val intQuantity = Integer.valueOf(product_edit_num.text.toString()) + if (increase) 1 else -1
            product_edit_num.setText(intQuantity.toString())
        } catch (e: Exception) {
            product_edit_num.setText(minQty.toString())
        }
        refreshQuantity(false)
    }

    override fun show() {
        super.show()
        // Posted so the scroll to the top happens after the content has been laid out.
        sv_container.post {
            getScrollView().fullScroll(ScrollView.FOCUS_UP)
        }
    }

    fun getScrollView(): ScrollView {
        return sv_container
    }

    /**
     * If any "filter" group is unselected, the hint lists the missing filter keys (not display
     * names) after "please select". Otherwise it lists the chosen values after "selected".
     * Example: with color=red and size unselected, it shows "size"; with both chosen, it shows
     * "red  M".
     */
    private fun updateHintText() {
        val existHint = StringBuilder()
        val nonExistHint = StringBuilder()

        action.getFilters()?.filter { it.getType() == "filter" }?.forEach {
            if (selectedFilters[it.getKey()].isNullOrEmpty()) {
                nonExistHint.append("${it.getKey()}  ")
            } else {
                existHint.append("${selectedFilters[it.getKey()]?.let { "$it  " }}")
            }
        }

        val isExistHint = nonExistHint.isNotEmpty()

        if (isExistHint) {
            existHint.clear()
            existHint.append(nonExistHint)
        }

        sku_hint.text = existHint.trim()
        sku_hint_left.setText(if (isExistHint) R.string.please_select else R.string.selected)
    }

    fun showProgress() {
        // Brought to the front so it draws over the sibling views it shares a parent with.
        progressView.bringToFront()
        progressView.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressView.visibility = View.GONE
    }
}
