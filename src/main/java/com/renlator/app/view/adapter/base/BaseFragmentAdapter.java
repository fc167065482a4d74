/*
 * Serves a ViewPager a list of fragments by index, gives each fragment an id from its object
 * identity and maps a fragment object back to its current index by reference.
 */
package com.renlator.app.view.adapter.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        for (int i = 0; i < fragments.size(); i++) {
            if (object == (fragments.get(i))) {
                return i;
            }
        }
        // A fragment no longer in the list yields POSITION_NONE, so the pager drops its page after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
