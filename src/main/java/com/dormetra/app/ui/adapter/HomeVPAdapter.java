/*
 * Serves a fixed, caller-built list of fragments as pager pages, one page per list entry, looked
 * up by position.
 */
package com.dormetra.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeVPAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments=new ArrayList<>();

    public HomeVPAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The given list replaces the empty default and is used as it is; it must not be null,
        // since getCount calls size on it.
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
