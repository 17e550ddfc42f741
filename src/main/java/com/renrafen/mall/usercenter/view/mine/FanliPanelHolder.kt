/*
 * Builds the bonus-task panel of the user home screen: a container of task rows, each with a
 * title, a subtitle, a Glide-loaded background image and an optional action button, plus an
 * optional "view all" entry. createPanelView adds the container to parentView and also returns it.
 * When the panel has no items, it returns null and adds nothing. View analytics events fire while
 * the views are built, and click events fire on taps. A tap on a row goes through
 * BonusItemClickListener, which either asks the presenter to share or opens a login-gated route.
 */
package com.renrafen.mall.usercenter.view.mine

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrafen.mall.baselib.router.AmberRouteBuilder
import com.renrafen.mall.scheme.LoginUriBuilder
import com.renrafen.mall.sensors.AnalyticsEventBuilder
import com.renrafen.mall.uiwidget.dimen.DensityUtils
import com.renrafen.mall.usercenter.R
import com.renrafen.mall.usercenter.bean.home.UserHomeBean
import com.renrafen.mall.usercenter.presenter.UserHomePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

class FanliPanelHolder(mPresenter: UserHomePresenter) : BasePanelView<UserHomeBean.Panel>(mPresenter) {

    override fun createPanelView(parentView: ViewGroup, panel: UserHomeBean.Panel): View? {
        val panelItems = panel.items
        if (panelItems.isNullOrEmpty()) {
            return null
        }
        val inflate = LayoutInflater.from(context).inflate(R.layout.uc_home_fanli_layout, null) as ViewGroup
        // The container is attached to parentView here, at full width and wrapped height, before
        // its children are filled in.
        parentView.addView(inflate, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val viewAll = inflate.findViewById<TextView>(R.id.view_all)!!
        val hasMoreTitle = !panel.more_title.isNullOrEmpty()
        // A non-empty more_title shows the view-all entry. The 20dp bottom padding goes on that
        // entry when it is shown and on the container otherwise.
        if (hasMoreTitle) {
            viewAll.visibility = View.VISIBLE
            viewAll.text = panel.more_title
            viewAll.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The link is wrapped with LoginUriBuilder.withNeedLogin before routing, as is
                    // the row route in BonusItemClickListener.
                    AmberRouteBuilder
                            .open(LoginUriBuilder.withNeedLogin(panel.more_link))
                            .start(context)

                    val event = AnalyticsEventBuilder.forClickMaterial(context)
                    event.putString("page_type", "user_center")
                    event.putString("material_name", "task_view_all")
                    event.putString("material_id", "task_view_all")
                    event.putString("material_link", panel.more_link)
                    event.track()
                }
            })
            viewAll.setPadding(0, 0, 0, DensityUtils.dp2px(20f))

            // This view event fires every time createPanelView builds the panel, not on a tap.
            val event = AnalyticsEventBuilder.forViewMaterial(context)
            event.putString("page_type", "user_center")
            event.putString("material_name", "task_view_all")
            event.putString("material_id", "task_view_all")
            event.putString("material_link", panel.more_link)
            event.track()
        } else {
            viewAll.visibility = View.GONE
            inflate.setPadding(0, 0, 0, DensityUtils.dp2px(20f))
        }
        // Suppose the inflated layout ends with view_all as child 1 of 2. The first row is then
        // inserted at 2 - 1 = 1 and the second at 3 - 1 = 2, so rows stay in list order and
        // view_all stays last. Without view_all, rows are simply appended.
        for (item in panelItems) {
            val view =
                    LayoutInflater.from(context).inflate(R.layout.uc_home_fanli_layout_item, null)
            // items go before the "view all" button when it is shown
            inflate.addView(view, inflate.childCount - (if (hasMoreTitle) 1 else 0), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            view.findViewById<TextView>(R.id.money)!!.text = item.title
            view.findViewById<TextView>(R.id.desc)!!.text = item.sub_title

            // BackgroundTarget paints the loaded image as the row's background rather than into an
            // ImageView. The row is passed both as the Glide target view and as the view to paint.
            Glide.with(context).load(item.banner_img).into(BackgroundTarget(view, view))
            val button = view.findViewById<TextView>(R.id.button)!!
            // Without a btn, the button is hidden and the row gets no click listener. With one, a
            // tap anywhere on the row, not just on the button, runs BonusItemClickListener.
            if (item.btn == null) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
                val btn = item.btn!!
                button.text = btn.text
                val onClickListener = BonusItemClickListener(item,this,inflate,hasMoreTitle,parentView)
                view.setOnClickListener(onClickListener)
            }

            // One view event is logged per row, with item.url as its link; the click event logs
            // btn.link instead.
            val event = AnalyticsEventBuilder.forViewMaterial(context)
            event.putString("page_type", "user_center")
            event.putString("material_name", "bonus_task")
            event.putString("material_id", "bonus_task")
            event.putString("material_link", item.url)
            event.track()
        }
        return inflate
    }

    /**
     * Glide target that sets the loaded drawable as childView's background. The ViewTarget base
     * uses the constructor's view for sizing and for tracking the request.
     */
    class BackgroundTarget(private val childView: View, view: View) : ViewTarget<View, Drawable>(view) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            childView.background = resource
        }
    }

    /**
     * Holds the row's item, the holder (for its presenter and context) and parentView, which is
     * used as the share anchor.
     */
    internal class BonusItemClickListener(val item :UserHomeBean.Panel.PanelItem,val holder : FanliPanelHolder,
                                          inflate: ViewGroup,hasMoreTitle:Boolean,val parentView: ViewGroup) : View.OnClickListener {

        override fun onClick(v: View?) {
            // This listener is attached only when item.btn was non-null at build time.
            val btn = item.btn!!
            // The action "share" hands parentView and share_info to the presenter. Any other
            // action, including null, routes to btn.link behind the login check.
            when (btn.action) {
                "share" -> {
                    holder.presenter.shareDetail(parentView,item.share_info)
                }
                else -> {
                    AmberRouteBuilder
                            .open(LoginUriBuilder.withNeedLogin(btn.link))
                            .start(holder.context)
                }
            }
            // The click event is logged in both branches with btn.link as its link, shares
            // included.
            val event = AnalyticsEventBuilder.forClickMaterial(holder.context)
            event.putString("page_type", "user_center")
            event.putString("material_name", "bonus_task")
            event.putString("material_id", "bonus_task")
            event.putString("material_link", btn.link)
            event.track()
        }
    }
}
