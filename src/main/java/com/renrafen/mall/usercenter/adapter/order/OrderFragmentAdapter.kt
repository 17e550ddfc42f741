/*
 * Feeds a view pager a fixed list of prebuilt order-list fragments along with their page titles.
 * The list comes in from setPageFragments, which also tells the pager that the data changed. Until
 * then the count is zero.
 */
package com.renrafen.mall.usercenter.adapter.order

import android.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renrafen.mall.usercenter.fragment.order.OrderListFragment

class OrderFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var pageFragments: List<Pair<String, OrderListFragment>>? = null


    fun setPageFragments(array: List<Pair<String, OrderListFragment>>) {
        this.pageFragments = array
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return pageFragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // The position is taken as an index into the list that was set. FragmentPagerAdapter asks
        // for an item only when no fragment is already held for that position.
        return pageFragments!![position].second as Fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageFragments?.get(position)?.first ?: ""
    }
}
