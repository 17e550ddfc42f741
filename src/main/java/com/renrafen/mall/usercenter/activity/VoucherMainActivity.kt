/*
 * Shows voucher categories as tabs above a ViewPager, with an optional HTML tips line. onCreate
 * sets the layout and keeps tab selection and page selection in step in both directions. It then
 * asks the presenter to load tabs. The presenter answers through showTabs, which adds one
 * custom-view tab per entry and hands the same list to the adapter, so tab i matches page i. Views
 * are looked up lazily, so none may be touched before setContentView runs.
 */
package com.renrafen.mall.usercenter.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.renrafen.mall.uibase.activity.BaseActivity
import com.renrafen.mall.usercenter.R
import com.renrafen.mall.usercenter.adapter.VoucherTabAdapter
import com.renrafen.mall.usercenter.bean.voucher.VoucherTabList
import com.renrafen.mall.usercenter.voucher.VoucherTabPresenter
import com.renrafen.mall.usercenter.voucher.VoucherTabView
import com.google.android.material.tabs.TabLayout

/**
 * 券tab
 */
class VoucherMainActivity : BaseActivity<VoucherTabPresenter>(), VoucherTabView {

    override fun showTabs(response: VoucherTabList) {
        // The response title replaces the default title set in onCreate.
        title = response.title
        response.tabs?.forEach {
            tabLayout.newTab().apply {
                customView = LayoutInflater.from(this@VoucherMainActivity)
                        .inflate(R.layout.uc_voucher_tab_item, null)
                tabLayout.addTab(this)
                // The text is set after addTab. onTabSelected casts the custom view's
                // android.R.id.text1 child to TextView, so uc_voucher_tab_item must contain one.
                text = it.title
                tag = it.type
            }
        }
        // With a null tabs list no tabs are added, yet the adapter is still created and receives
        // null.
        viewPager.adapter = VoucherTabAdapter(supportFragmentManager, response.tabs)

    }

    fun showTips(response: String?) {
        if (response.isNullOrEmpty()) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            // Links in the HTML are clickable because onCreate sets LinkMovementMethod on this
            // view.
            tipsView.text = Html.fromHtml(response)
        }
    }

    val viewPager by lazy {
        findViewById<ViewPager>(R.id.view_pages)!!
    }
    val tabLayout by lazy {
        findViewById<TabLayout>(R.id.tab_layout)!!
    }

    val tipsView by lazy {
        findViewById<TextView>(R.id.tips)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_voncher)

        title = getString(R.string.cash_coupon)
        tipsView.let {
            it.visibility = View.GONE
            it.movementMethod = LinkMovementMethod.getInstance();
        }

        tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Moving the pager fires onPageSelected, which selects this same tab again.
                    // That counts as a reselect, which is ignored here, so the two listeners do
                    // not loop.
                    viewPager.currentItem = tabLayout.selectedTabPosition
                    // Every tab is restyled on each selection. The chosen tab gets #444444 text
                    // and the uc_bg_grade_shape background; the others get #8E8E8E text, and
                    // resource 0 clears their background.
                    for (it in 0 until tabLayout.tabCount) {
                        val currentTab = tabLayout.getTabAt(it)!!
                        val tabSelect = currentTab.customView!!.findViewById<View>(android.R.id.text1) as TextView
                        val textColor: Int = Color.parseColor(if (currentTab == tab) "#444444" else "#8E8E8E")
                        tabSelect.setTextColor(textColor)
                        tabSelect.setBackgroundResource(if (currentTab == tab) R.drawable.uc_bg_grade_shape else 0)
                    }
                }
            })
            // The indicator is hidden because the selected tab's background shows the selection
            // instead.
            setSelectedTabIndicatorColor(Color.TRANSPARENT)
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // This keeps the tab strip in step when the user swipes between pages.
                tabLayout.getTabAt(position)?.select()
            }
        })

        // Two pages on each side of the current one stay alive, so switching between nearby tabs
        // does not rebuild their fragments.
        viewPager.offscreenPageLimit = 2

        // This runs after both listeners are registered, so the tabs that showTabs adds are
        // already wired to the pager.
        presenter.loadTabs()
    }

    override fun createPresenter(): VoucherTabPresenter = VoucherTabPresenter(this)

    override fun getPageName(): String = "coupon"
}
