/*
 * Serves a fixed list of fragments as ViewPager pages, giving each one the isStart flag in its
 * arguments under the key "isstart", with page titles taken from MyDialogFragment.titles. Because
 * getItemPosition always returns POSITION_NONE, every notifyDataSetChanged makes the pager drop
 * and recreate its pages.
 */
package com.renlator.app.view.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlator.app.view.costom.addressfilter.MyDialogFragment;

import java.util.List;

public class MyAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> tabTitles;
    boolean isStart = false;

    public MyAdapter(FragmentManager fm, List<Fragment> fragments,boolean isStart) {
        super(fm);
        this.fragments = fragments;
        this.isStart = isStart;
    }

    public void setTabTitles(List<String> tabTitles) {
        this.tabTitles = tabTitles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putBoolean("isstart",isStart);
        // Each call replaces the fragment's whole argument Bundle with one holding only this flag.
        fragments.get(position).setArguments(args);
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        new MyDialogFragment();
        // position must be less than the length of MyDialogFragment.titles, or the array access
        // throws.
        return MyDialogFragment.titles[position];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(Object object) {
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
}
