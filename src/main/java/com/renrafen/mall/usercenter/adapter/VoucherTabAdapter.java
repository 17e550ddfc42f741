/*
 * Pages a ViewPager through one VoucherFragment per voucher tab. Each fragment is created on first
 * request and cached in an array with one slot per tab.
 */
package com.renrafen.mall.usercenter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrafen.mall.usercenter.bean.voucher.VoucherTabList;
import com.renrafen.mall.usercenter.fragment.VoucherFragment;

import java.util.List;

public final class VoucherTabAdapter extends FragmentPagerAdapter {

    private final VoucherFragment[] fragments;
    private final List<VoucherTabList.VoucherTab> tabs;

    public VoucherTabAdapter(FragmentManager manager, List<? extends VoucherTabList.VoucherTab> navs) {
        super(manager);
        // The fragment array is sized from the tab list here, so the list must not grow afterwards
        // or getItem would index past the array.
        tabs = (List<VoucherTabList.VoucherTab>) navs;
        fragments = new VoucherFragment[tabs.size()];
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A slot stays null until the pager first asks for that position; after that the same
        // instance is returned.
        if (fragments[position] == null) {
            fragments[position] = VoucherFragment.VoucherFactory.newInstance(tabs.get(position));
        }
        return fragments[position];
    }
}
