/*
 * Supplies tab fragments in the order they were added and titles them from a fixed list of seven
 * labels, matched by position. The count follows the fragments, so the labels only cover the first
 * seven tabs.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Labels are indexed by tab position, so the fragment added first gets the first label here.
     */
    private final String[] tabs = {"\u0628\u06a9 \u0645\u0627\u0631\u06a9", "\u0642\u062f\u06cc\u0645/\u062c\u062f\u06cc\u062f", "\u0644\u063a\u062a",
            "\u0627\u0635\u0637\u0644\u0627\u062d\u0627\u062a", "\u0627\u062d\u0627\u062f\u06cc\u062b",
            "\u0642\u0631\u0627\u0653\u0646\u06cc \u0627\u0653\u06cc\u0627\u062a", "\u06a9\u062a\u0627\u0628"};


    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Nothing here notifies the pager, so fragments are added before the pager first reads the
     * count.
     */
    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position of seven or more has no label and throws ArrayIndexOutOfBoundsException.
        return tabs[position];
    }
}
