/*
 * Serves a fixed list of fragments as ViewPager pages with matching titles.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DaRenAndReQuFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    public DaRenAndReQuFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs at least as many entries; a
        // shorter array makes getPageTitle throw ArrayIndexOutOfBoundsException for the extra
        // pages.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call returns the stored instance rather than building a new fragment.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
