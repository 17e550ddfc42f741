/*
 * Supplies a fixed list of fragments as the pages of a ViewPager, using each fragment's own title
 * as its tab label.
 */
package com.renrafen.mall.buyflow.adapter.paycenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renrafen.mall.buyflow.fragment.paycenter.PayCenterTicketFragment;

import java.util.List;

public class PayCenterTicketFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;


    public PayCenterTicketFragmentAdapter(FragmentManager fm, List<Fragment> fragmentL) {
        super(fm);

        this.fragments = fragmentL;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every fragment in the list must be a PayCenterTicketFragment, or this cast throws
        // ClassCastException when titles are requested.
        return ((PayCenterTicketFragment) fragments.get(position)).getTitle();
    }
}
