/*
 * Pages through a fixed list of prebuilt fragments with matching tab titles. It uses the
 * state-saving pager adapter, which may drop off-screen fragments and later restore their saved
 * state.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class QKCategoryFragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public List<String> titles;

    public QKCategoryFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments
            , List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone, so the titles list needs at least as
        // many entries, or getPageTitle will throw.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
