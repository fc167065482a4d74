/*
 * Serves a ViewPager a list of fragments by index and takes each page's title from a parallel list
 * of strings at the same position.
 */
package com.renlator.app.view.adapter.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseTitleFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public BaseTitleFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Lookup is by reference; a fragment removed from the list yields POSITION_NONE, so the
        // pager drops its page on notifyDataSetChanged.
        for (int i = 0; i < fragments.size(); i++) {
            if (object == (fragments.get(i))) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives every page an empty title rather than an index error.
        if (titles == null || titles.size() == 0) {
            return "";
        } else {
            return titles.get(position);
        }
    }
}
