/*
 * ViewPager2 adapter that serves pages from a fragment list supplied after construction.
 * setFragments must be called before the pager asks for the item count, because until then
 * fragments is null. createFragment returns the stored instance at the given position.
 */
package com.renlator.app.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class HomeTabAdapter extends FragmentStateAdapter {
    ArrayList<Fragment> fragments;

    public HomeTabAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }
}
