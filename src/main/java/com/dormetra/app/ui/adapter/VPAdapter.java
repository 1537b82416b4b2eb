/*
 * Serves a fixed list of fragments, with matching titles, to a ViewPager through
 * FragmentPagerAdapter.
 */
package com.dormetra.app.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VPAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public List<String> titles;


    public VPAdapter(@NonNull @NotNull FragmentManager fm, List<Fragment> list, List<String> titleList) {
        super(fm);
        fragments = list;
        titles=titleList;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @NotNull
    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold an entry for every fragment position, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }

    /**
     * Because super is not called, FragmentPagerAdapter's detach step is skipped, and a page's
     * fragment stays attached after it scrolls out of range.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept; nothing is removed here
    }
}
