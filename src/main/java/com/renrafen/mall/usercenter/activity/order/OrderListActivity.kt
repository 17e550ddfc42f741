/*
 * Shows a user's orders as a swipeable pager of order-status pages with a matching row of tabs. On
 * creation, the views are bound and the four status tabs are built from a list of title/status
 * pairs. Each tab gets one list fragment, and the shared adapter is handed to the pager. Tab taps
 * move the pager, and page swipes select the tab, so the two stay in step. The starting page comes
 * from the intent's "status" extra, and the lifecycle overrides wrap each callback in
 * performance-instrumentation calls.
 */
package com.renrafen.mall.usercenter.activity.order

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.renrafen.mall.presenter.BasePresenter
import com.renrafen.mall.uibase.activity.BaseActivity
import com.renrafen.mall.uiwidget.dimen.DensityUtils
import com.renrafen.mall.usercenter.R
import com.renrafen.mall.usercenter.R2
import com.renrafen.mall.usercenter.adapter.order.OrderFragmentAdapter
import com.renrafen.mall.usercenter.fragment.order.OrderListFragment
import com.google.android.material.tabs.TabLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

@NBSInstrumented
class OrderListActivity : BaseActivity<BasePresenter<*>>() {


    @BindView(R2.id.tab_layout)
    lateinit var mTabLayout: TabLayout

    @BindView(R2.id.view_pager)
    lateinit var mViewPager: ViewPager

    private lateinit var fragmentAdapter: OrderFragmentAdapter
    private lateinit var mapTabIndexArray: MutableList<Pair<String, String>>

    override fun getPageName(): String {
        // The page name follows the pager's current position, so it changes as the user swipes.
        return when (mViewPager.currentItem) {
            0 -> "order_list_all"
            1 -> "order_list_unpaid"
            2 -> "order_list_preparing"
            3 -> "order_list_shipping"
            else -> "order_list_after_sales"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(OrderListActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_usercenter_order_list)

        // Binding must happen before setupTabs, because the tab layout and pager fields are
        // lateinit and are filled only here.
        ButterKnife.bind(this)
        setTitle(R.string.my_orders)

        setupTabs()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs the status lookup again, so a new launch can switch to another tab.
        selectTabFromIntent()
    }

    private fun setupTabs() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // If the pager is already on this position, setCurrentItem does nothing, so this
                // call and onPageSelected don't loop.
                viewPager.setCurrentItem(tab!!.position)

                (0 until tabLayout.tabCount).forEach { i ->
                    val currentTab = tabLayout.getTabAt(i)
                    // Every tab gets a custom view with a text1 view in populateTabs, which is why
                    // these non-null assertions hold for the tabs built there.
                    val tabTextView = currentTab!!.customView!!.findViewById<View>(android.R.id.text1) as TextView
                    val isSelectedTab = currentTab == tab
                    val tabTextColor = if (isSelectedTab) "#444444" else "#8E8E8E"

                    tabTextView.setTextColor(Color.parseColor(tabTextColor))
                    // The selected tab is marked by a background drawable and dark text; resource
                    // 0 clears the background on the others.
                    tabTextView.setBackgroundResource(if (isSelectedTab) R.drawable.uc_bg_grade_shape else 0)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // A color of 0 makes the built-in underline indicator transparent, leaving the background
        // drawable as the only selection mark.
        tabLayout.setSelectedTabIndicatorColor(0)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                // Keeps the tab row in step when the user swipes instead of tapping.
                tabLayout.getTabAt(position)?.select()
                NBSActionInstrumentation.onPageSelectedExit()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // populateTabs must come first, because selectTabFromIntent reads mapTabIndexArray, which
        // is assigned only there.
        populateTabs()
        selectTabFromIntent()
    }

    private fun populateTabs() {
        // The second value of each pair is both the status key passed to the fragment and the
        // value matched against the intent's "status" extra.
        mapTabIndexArray = ArrayList()

        mapTabIndexArray.add(Pair(getString(R.string.all), "all"))
        mapTabIndexArray.add(Pair(getString(R.string.pending_payment), "unpaid"))
        mapTabIndexArray.add(Pair(getString(R.string.to_be_shipped), "preparing"))
        mapTabIndexArray.add(Pair(getString(R.string.to_be_received), "shipped"))

        // With a limit equal to the tab count, which is 4, every page stays alive once created
        // instead of being rebuilt on swipe.
        viewPager.offscreenPageLimit = mapTabIndexArray.size

        val mapFragmentIndex = ArrayList<Pair<String, OrderListFragment>>()

        mapTabIndexArray.forEach {
            mapFragmentIndex.add(Pair(it.first, OrderListFragment.factory.newInstance(it.second)))

            val newTab = tabLayout.newTab()
            val tabItem = LayoutInflater.from(this).inflate(R.layout.uc_voucher_tab_item, null)
            val tabTextView = tabItem.findViewById<TextView>(android.R.id.text1)!!
            tabTextView.setTextSize(11f)
            tabTextView.setPadding(DensityUtils.dp2px(8f), DensityUtils.dp2px(5f),
                    DensityUtils.dp2px(8f), DensityUtils.dp2px(5f))

            newTab.customView = tabItem
            tabLayout.addTab(newTab)
            // The text is set after the custom view is attached, so TabLayout writes the title
            // into that view's text1 field.
            newTab.text = it.first
            newTab.tag = it.second
        }

        fragmentAdapter = OrderFragmentAdapter(supportFragmentManager)
        fragmentAdapter.setPageFragments(mapFragmentIndex)
        viewPager.adapter = fragmentAdapter
    }

    private fun selectTabFromIntent() {
        val tabKeyword = intent.getStringExtra("status")
        // For example, "unpaid" matches index 1. A missing or unknown extra gives null, and the
        // index falls back to 0.
        val selectedPageFragment = mapTabIndexArray.firstOrNull { it.second == tabKeyword }
        val selectedPageIndex = selectedPageFragment?.let {
            mapTabIndexArray.indexOf(selectedPageFragment)
        } ?: 0
        viewPager.setCurrentItem(selectedPageIndex, true)

        // make the first tab selected by default
        if (selectedPageFragment == null) {
            tabLayout.getTabAt(0)?.select()
        }
    }

    val tabLayout: TabLayout
        get() {
            return mTabLayout
        }

    val viewPager: ViewPager
        get() {
            return mViewPager
        }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, OrderListActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(OrderListActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OrderListActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(OrderListActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(OrderListActivity::class.java.name)
        super.onStop()
    }
}
