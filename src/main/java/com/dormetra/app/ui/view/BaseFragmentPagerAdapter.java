/*
 * Serves a ViewPager from a mutable list of fragments and titles, allowing fragments to be added,
 * inserted, replaced or removed while the pager is showing. Each fragment's hashCode is its item
 * id. Two id-to-position maps, taken before and after each change, let getItemPosition tell the
 * pager which pages moved or vanished. Removed or replaced fragments are also taken out of the
 * FragmentManager at once. The lists are held by reference, so titles must be kept in step by the
 * caller.
 */
package com.dormetra.app.ui.view;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.dormetra.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    /**
     * Keys are fragment hashCodes and values are list positions stored as strings.
     */
    public SparseArray<String> itemPositions;
    public SparseArray<String> lastItemPositions;

    public FragmentManager fragmentManager;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.fragments = fragments;
        this.titles = titles;
        this.itemPositions = new SparseArray<>();
        this.lastItemPositions = new SparseArray<>();
        this.rebuildPositions();
        this.rebuildLastPositions();
    }

    /**
     * Order matters: at this point the list is already changed, so lastItemPositions receives the
     * new positions while itemPositions still holds the old ones. notifyDataSetChanged compares
     * the two through getItemPosition, and only afterwards is itemPositions brought up to date.
     * Example: removing B from [A,B,C] gives new {A:0,C:1} against old {A:0,B:1,C:2}, so A stays,
     * C is recreated and B is dropped.
     */
    private void refresh() {
        this.rebuildLastPositions();
        this.notifyDataSetChanged();
        this.rebuildPositions();
    }

    private void detachFragment(Fragment fragment) {
        FragmentTransaction ftr = fragmentManager.beginTransaction();
        ftr.remove(fragment);
        // commitNow finishes the removal before notifyDataSetChanged runs, so the pager cannot
        // find and reattach the old fragment.
        ftr.commitNow();
    }

    private void rebuildPositions() {
        itemPositions.clear();

        for (int i = 0; i < fragments.size(); i++) {
            // getItemId returns a widened int hashCode, so narrowing it back loses nothing.
            itemPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    private void rebuildLastPositions() {
        lastItemPositions.clear();

        for (int i = 0; i < fragments.size(); i++) {
            lastItemPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
        refresh();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void insertFragment(int index, Fragment fragment) {
        fragments.add(index, fragment);
        refresh();
    }

    /**
     * Each fragment triggers its own remove transaction and refresh, so the pager is notified once
     * per fragment.
     */
    public void removeAllFragments() {
        // iterate over a copy, the list is modified inside the loop
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragments.remove(fragment);
            detachFragment(fragment);
            refresh();
        }
    }

    public void removeFragmentAt(int index) {
        // remove(Object) drops the first equal element, which is the one at index unless the same
        // fragment also appears earlier in the list.
        Fragment fragment = fragments.get(index);
        fragments.remove(fragment);
        detachFragment(fragment);
        refresh();
    }

    public void removeFragment(BaseFragment fragment) {
        fragments.remove(fragment);
        detachFragment(fragment);
        refresh();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter looks up an existing fragment for a page by this id, so a different
        // fragment object at the same position gets a different id.
        return this.fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // The hashCode matches the key written by getItemId for the same object.
        int itemId = object.hashCode();

        String lastPos = this.lastItemPositions.get(itemId);

        // The fragment no longer appears in the current list, so its page is destroyed.
        if (lastPos == null) {
            return PagerAdapter.POSITION_NONE;
        }

        int count = this.itemPositions.size();

        for (int i = 0; i < count; i++) {
            int key = this.itemPositions.keyAt(i);

            if (key == itemId) {
                String curPos = this.itemPositions.get(key);

                if (lastPos.equals(curPos)) {
                    return PagerAdapter.POSITION_UNCHANGED;
                } else {
                    return PagerAdapter.POSITION_NONE;
                }
            }
        }

        // The fragment appears in the current list but not in the previous one, so it is newly
        // added.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least getCount() entries, or this throws.
        return titles.get(position);
    }

    public void setFragmentAt(int index, BaseFragment fragment) {
        detachFragment(this.fragments.get(index));
        this.fragments.set(index, fragment);
        refresh();
    }

    public void replaceFragment(BaseFragment fromFragment, BaseFragment toFragment) {
        int index = this.fragments.indexOf(fromFragment);

        // A fragment that is not in the list is ignored, without any transaction or notification.
        if (index == -1) {
            return;
        }

        detachFragment(fromFragment);
        this.fragments.set(index, toFragment);
        refresh();
    }
}
