/*
 * Builds a titled grid panel for the user home screen, where the panel's type chooses the cell
 * style. "sum_text" cells show a number and a caption. "grid_icons" cells show an icon, a title
 * and an optional badge. createPanelView fills an optional title bar with a "more" link and adds
 * the panel view to parentView. It then sizes a GridLayout from panel.column and adds one
 * fixed-width cell per item. Each built element logs a view event, and a tap logs a click event;
 * card fields come from the panel and material fields from the link or item. All navigation goes
 * through LoginUriBuilder.withNeedLogin and AmberRouteBuilder.
 */
package com.renrafen.mall.usercenter.view.mine

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renrafen.mall.baselib.router.AmberRouteBuilder
import com.renrafen.mall.scheme.LoginUriBuilder
import com.renrafen.mall.sensors.AnalyticsEventBuilder
import com.renrafen.mall.uiwidget.dimen.DensityUtils
import com.renrafen.mall.usercenter.R
import com.renrafen.mall.usercenter.bean.home.UserHomeBean
import com.renrafen.mall.usercenter.presenter.UserHomePresenter
import com.bumptech.glide.Glide

class ListPanelHolder(mPresenter: UserHomePresenter) : BasePanelView<UserHomeBean.Panel>(mPresenter) {

    /**
     * Fills a sum_text cell: item.dot goes in the num field and item.title in desc. The number is
     * not hidden when dot is empty.
     */
    private fun createSumTextItem(item: UserHomeBean.Panel.PanelItem): LinearLayout {
        val inflate = LayoutInflater.from(context).inflate(R.layout.uc_home_sum_text_item, null) as LinearLayout
        inflate.findViewById<TextView>(R.id.num)!!.text = item.dot
        inflate.findViewById<TextView>(R.id.desc)!!.text = item.title
        return inflate
    }

    private fun createGridIconItem(item: UserHomeBean.Panel.PanelItem): LinearLayout {
        val inflate = LayoutInflater.from(context).inflate(R.layout.uc_home_grid_icon_item, null) as LinearLayout
        val num = inflate.findViewById<TextView>(R.id.num)!!
        // The badge is hidden for a null, empty or literal "0" dot, so a zero count shows no
        // badge. Any other string is shown as it is.
        if (item.dot.isNullOrEmpty() || item.dot == "0") {
            num.visibility = View.GONE
        } else {
            num.visibility = View.VISIBLE
            num.text = item.dot
        }
        inflate.findViewById<TextView>(R.id.title)!!.text = item.title
        // override asks Glide for a 49dp square image, whatever the source size.
        Glide
                .with(context)
                .load(item.icon).override(DensityUtils.dp2px(49f), DensityUtils.dp2px(49f))
                .into(inflate.findViewById<ImageView>(R.id.icon)!!)
        return inflate
    }

    override fun createPanelView(parentView: ViewGroup, panel: UserHomeBean.Panel): View? {
        val panelItems = panel.items
        // Panels with null or empty items produce nothing and are not added to parentView.
        if (panelItems == null || panelItems.isNullOrEmpty()) {
            return null
        }
        val inflater = LayoutInflater.from(context).inflate(R.layout.uc_home_list_item, null)
        val panelTitle = panel.title
        // Without a title, the whole title bar, including the more link, is hidden. more_link is
        // checked only when a title exists.
        if (panelTitle.isNullOrEmpty()) {
            inflater.findViewById<View>(R.id.title_layout)!!.visibility = View.GONE
        } else {
            val title_layout = inflater.findViewById<View>(R.id.title_layout)!!
            title_layout.visibility = View.VISIBLE
            title_layout.findViewById<TextView>(R.id.title)!!.text = panel.title
            val panelMoreLink = panel.more_link
            // The more link is shown only for a non-empty more_link, with more_title as its text.
            if (panelMoreLink.isNullOrEmpty()) {
                title_layout.findViewById<View>(R.id.more)!!.visibility = View.GONE
            } else {
                val moreView = title_layout.findViewById<TextView>(R.id.more)!!
                moreView.visibility = View.VISIBLE
                moreView.text = panel.more_title

                // This view event fires once per build of the panel. The click event below repeats
                // the same fields, with material_order fixed at 0.
                val event = AnalyticsEventBuilder.forViewMaterial(context)
                event.putString("page_type", "user_center")
                event.putString("card_type", panel.type)
                event.putString("card_position", "user_center_pannel")
                event.putString("card_id", panel.id)
                event.putString("material_id", panel.more_id)
                event.putString("material_type", "more_link")
                event.putString("material_link", panel.more_link)
                event.putString("material_name", panel.more_id)
                event.putString("material_position", panel.id)
                event.putInt("material_order", 0)
                event.track()

                moreView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AmberRouteBuilder
                                .open(LoginUriBuilder.withNeedLogin(panel.more_link))
                                .start(context)

                        val clickEvent = AnalyticsEventBuilder.forClickMaterial(context)
                        clickEvent.putString("page_type", "user_center")
                        clickEvent.putString("card_type", panel.type)
                        clickEvent.putString("card_position", "user_center_pannel")
                        clickEvent.putString("card_id", panel.id)
                        clickEvent.putString("material_id", panel.more_id)
                        clickEvent.putString("material_type", "more_link")
                        clickEvent.putString("material_link", panel.more_link)
                        clickEvent.putString("material_name", panel.more_id)
                        clickEvent.putString("material_position", panel.id)
                        clickEvent.putInt("material_order", 0)
                        clickEvent.track()
                    }
                })
            }
        }

        // The panel view is added with default layout params before its grid is filled.
        parentView.addView(inflater)
        val gridLayout = inflater.findViewById<GridLayout>(R.id.item_list)!!
        // panel.column must be positive, because the divisions below throw ArithmeticException on
        // zero.
        gridLayout.columnCount = panel.column
        // one extra row for a partially filled last row
        gridLayout.rowCount = panelItems.size / panel.column + if (panelItems.size % panel.column == 0) 0 else 1
        // Cells share the screen width minus 40dp. For example, on a 1080-pixel screen where
        // dp2px(40f) is 120, four columns give (1080 - 120) / 4 = 240 pixels each.
        val width: Int = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(40f)) / panel.column
        panelItems.forEachIndexed { index: Int, panelItem: UserHomeBean.Panel.PanelItem ->
            var inflater: LinearLayout? = null
            // Only "sum_text" and "grid_icons" build cells. Any other panel type leaves inflater
            // null, so no cell, event or listener is made and the grid stays empty.
            when (panel.type) {
                "sum_text" -> {
                    inflater = createSumTextItem(panelItem)
                }
                "grid_icons" -> {
                    inflater = createGridIconItem(panelItem)
                }
            }
            if (inflater != null) {
                // material_order is the item's index in panel.items, and material_position is the
                // panel id. Both the view event and the click event use these values.
                val event = AnalyticsEventBuilder.forViewMaterial(context)
                event.putString("page_type", "user_center")
                event.putString("card_type", panel.type)
                event.putString("card_position", "user_center_pannel")
                event.putString("card_id", panel.id)
                event.putString("material_id", panelItem.id)
                event.putString("material_type", panelItem.type)
                event.putString("material_link", panelItem.url)
                event.putString("material_name", panelItem.id)
                event.putString("material_position", panel.id)
                event.putInt("material_order", index)
                event.track()

                inflater.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AmberRouteBuilder.open(LoginUriBuilder.withNeedLogin(panelItem.url)).start(context)
                        val clickEvent = AnalyticsEventBuilder.forClickMaterial(context)
                        clickEvent.putString("page_type", "user_center")
                        clickEvent.putString("card_type", panel.type)
                        clickEvent.putString("card_position", "user_center_pannel")
                        clickEvent.putString("card_id", panel.id)
                        clickEvent.putString("material_id", panelItem.id)
                        clickEvent.putString("material_type", panelItem.type)
                        clickEvent.putString("material_link", panelItem.url)
                        clickEvent.putString("material_name", panelItem.id)
                        clickEvent.putString("material_position", panel.id)
                        clickEvent.putInt("material_order", index)
                        clickEvent.track()
                    }
                })
                // The column position sets the alignment: the first column goes left, the last
                // goes right and the others are centred. With 3 columns, index 4 gives 4 % 3 = 1
                // (centre) and index 5 gives 2 (right). With one column every index is 0 modulo 1,
                // so all cells go left.
                inflater.gravity = when {
                    index % panel.column == 0 -> Gravity.LEFT
                    index % panel.column == panel.column - 1 -> Gravity.RIGHT
                    else -> Gravity.CENTER
                }
                // Cells get no row or column spec, so GridLayout places them in the order they are
                // added.
                val layoutParams = GridLayout.LayoutParams()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = width
                gridLayout.addView(inflater, layoutParams)
            }
        }
        // Returns the outer panel view, already attached to parentView above. The cell-level
        // inflater declared inside the loop exists only within that lambda.
        return inflater
    }
}
