/*
 * Binds one voucher to a list row: price, scope, condition and expiry text, an optional
 * collapsible explanation block, and an optional button that leaves for the voucher's use link.
 * Each call reads the adapter's title to choose the price colour and sets click listeners for the
 * current voucher.
 */
package com.renrafen.mall.usercenter.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.View
import com.renrafen.mall.baselib.router.AmberRouteBuilder
import com.renrafen.mall.uibase.adapter.BaseVHolder
import com.renrafen.mall.usercenter.R
import com.renrafen.mall.usercenter.adapter.VoucherListAdapter
import com.renrafen.mall.usercenter.bean.voucher.VoucherListDetail

class VoucherItemHolder(
        context: Context,
        adapter: VoucherListAdapter
) : BaseVHolder<VoucherListDetail.VoucherDetail, VoucherListAdapter>(context, R.layout.uc_item_voucher, adapter) {

    override fun bindData() {
        // The price is red only when the adapter's title is exactly "unuse"; any other title,
        // including null, gives gray.
        val unused = "unuse" == adapter.title
        setTextColor(R.id.price, Color.parseColor(if (unused) "#FF1F44" else "#8E8E8E"))
        // The amount is parsed as HTML, so any markup in it is rendered rather than shown as text.
        setText(R.id.price, Html.fromHtml(data.amount))
        setText(R.id.title, data.scope_name)
        setText(R.id.condition, data.use_condition)
        setText(R.id.expiry_date, data.expire_desc)

        val detail = data.detail
        if (detail != null) {
            setVisibility(R.id.detail_layout, View.VISIBLE)
            setText(R.id.show_detail_title, detail.title)
            // For contents ["a", "b"] the loop builds "a\nb\n", and the deletion below trims it to
            // "a\nb". Null or empty contents leave the builder empty, so the explanation is blank
            // and nothing is deleted.
            val builder = StringBuilder()
            detail.contents?.forEach {
                builder.append(it + "\n")
            }
            // drop the trailing line break
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.lastIndex)
            }

            setText(R.id.voucher_explains, builder)

            findView<View>(R.id.detail_layout).setOnClickListener(object : View.OnClickListener {
                // The toggle depends on the explanation's current visibility. When it is shown, it
                // is hidden and the expand icon is set. When it is hidden or gone, it is shown
                // with the shrink icon.
                override fun onClick(v: View?) {
                    val explains = findView<View>(R.id.voucher_explains)
                    val visibility = explains.visibility
                    setImageResource(R.id.show_detail_switcher, if (visibility == View.VISIBLE) R.drawable.ls_icon_expand else R.drawable.ls_icon_shrink)
                    setVisibility(R.id.voucher_explains, if (visibility == View.VISIBLE) View.GONE else View.VISIBLE)
                }
            })
        } else {
            setVisibility(R.id.detail_layout, View.GONE)
        }

        val use = data.use
        if (use != null) {
            setVisibility(R.id.to_used, View.VISIBLE)
            setText(R.id.to_used, use.title)
            findView<View>(R.id.to_used).setOnClickListener(object : View.OnClickListener {
                // Opens the use link. Then, if the context is an Activity, it finishes that
                // Activity.
                override fun onClick(v: View?) {
                    AmberRouteBuilder.open(data.use.link).start(contextRef.get())
                    if (contextRef.get() is Activity) {
                        (contextRef.get() as Activity).finish()
                    }
                }
            })
        } else {
            setVisibility(R.id.to_used, View.GONE)
        }
    }
}
