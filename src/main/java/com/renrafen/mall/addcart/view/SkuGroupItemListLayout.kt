/*
 * Shows one SKU filter's values as tappable text chips in a wrapping layout, and a tap leaves at
 * most one chip selected. Each chip's selection state is kept as a Boolean in its tag. showFilter
 * builds the chips and can preselect one. onClick toggles the tapped chip, clears the rest and
 * reports the filter key, text and new state to the listener. updateSelection enables only the
 * chips whose text is in the given list and clears the selection on the others.
 */
package com.renrafen.mall.addcart.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrafen.mall.addcart.R
import com.renrafen.mall.addcart.data.SkuListBean
import com.renrafen.mall.uiwidget.dimen.DensityUtils

/**
 * Text color of enabled chips, whether selected or not.
 */
private const val UNCHOICE_COLOR_HEX = "#444444"
/**
 * Text color of disabled chips.
 */
private const val UNCHOICE_TEXT_HEX = "#aaaaaa"

internal class SkuGroupItemListLayout : AutoWrapLineLayout, View.OnClickListener {
    /**
     * Assigned by showFilter; because onClick reads it, a click before showFilter throws for an
     * uninitialized lateinit.
     */
    private lateinit var mFilter: SkuListBean.SkuFilter
    private var listener: TitleChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    fun showFilter(filter: SkuListBean.SkuFilter, detail: SkuListBean.SkuDetail?) {
        this.mFilter = filter
        // The layout's own tag holds the filter object.
        tag = this.mFilter
        val values = filter.values
        var initialized = false
        if (values != null) {
            // Null or blank values get no chip.
            for (text in values.filterNot { it.isNullOrBlank() }) {
                val inflate = LayoutInflater.from(context)
                        .inflate(R.layout.add_sku_dialog_group_item, null) as TextView
                inflate.text = text
                inflate.setOnClickListener(this@SkuGroupItemListLayout)
                val params: MarginLayoutParams = MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Each chip gets 12dp of spacing to its right and below.
                params.rightMargin = DensityUtils.dp2px(12F)
                params.bottomMargin = params.rightMargin
                addView(inflate, params)
                // preselect the first value that the given sku already uses for this filter
                if (detail != null && !initialized) {
                    // match keeps only the entries of detail.filters with this filter's key and
                    // this chip's text; e.g. filters {color=red}, key color, text red gives one
                    // entry, so the chip is clicked, and null filters leave match null.
                    var match: Map<String, String>? = null
                    detail.filters?.let { filters ->
                        match = filters.filterKeys { it == filter.key }.filterValues { it == text }
                    }
                    val shouldClick = match != null && match!!.isNotEmpty()
                    if (shouldClick) {
                        // performClick goes through onClick, so the listener is told about the
                        // preselection just as for a user tap.
                        inflate.performClick()
                        initialized = true
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val tv = v as TextView
        // A tag of true means selected, so tapping a selected chip deselects it, and a null or
        // false tag selects it.
        val choice = tv.tag != true
        styleItem(tv, choice)
        for (index in 0 until childCount) {
            val child = getChildAt(index) as TextView
            if (child != v) {
                styleItem(child, false)
            }
        }
        // choice is false when the tap removed the selection.
        listener?.onTitleChanged(mFilter.key, tv.text.toString(), choice)
    }

    fun setOnFilterChangeListener(listener: TitleChangeListener?) {
        this.listener = listener
    }

    private fun styleItem(textView: TextView, selected: Boolean) {
        textView.tag = selected
        textView.setTextColor(Color.parseColor(UNCHOICE_COLOR_HEX))
        textView.setBackgroundResource(if (selected) R.drawable.shape_sku_choice else R.drawable.shape_sku_no_choice)
    }

    fun updateSelection(skuKeyList: List<String>?) {
        for (index in 0 until childCount) {
            val child = getChildAt(index) as TextView
            // A null list disables every chip.
            val enable = skuKeyList != null && skuKeyList.contains(child.text)
            updateItemState(child, enable)
        }
    }

    /**
     * A disabled chip loses its selection and turns grey. An enabled chip with tag false gets the
     * normal unselected look. A selected chip (tag true) or one never styled (tag null) keeps its
     * current look.
     */
    private fun updateItemState(textView: TextView, isEnable: Boolean) {
        textView.isEnabled = isEnable
        if (!isEnable) {
            textView.tag = false
            textView.setTextColor(Color.parseColor(UNCHOICE_TEXT_HEX))
            textView.setBackgroundResource(R.drawable.shape_sku_no_choice)
        } else if (textView.tag == false) {
            textView.setTextColor(Color.parseColor(UNCHOICE_COLOR_HEX))
            textView.setBackgroundResource(R.drawable.shape_sku_no_choice)
        }
    }
}
