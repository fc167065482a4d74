/*
 * Supplies three fragments for a pager that shows one trip. getItem picks a fragment by tag from
 * FragmentFactory and hands it the TripDto as arguments. getPageTitle returns the titles in the
 * same order, and getCount fixes the number of pages.
 */
package com.renlator.app.view.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.fragment.TripDetailsAcceptFragment;
import com.renlator.app.view.fragment.TripDetailsApplyFragment;
import com.renlator.app.view.fragment.TripDetailsRecommendFragment;

public class TripDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private TripDto trip;

    public TripDetailsPagerAdapter(FragmentManager fm, TripDto trip) {
        super(fm);
        this.trip = trip;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to the recommend fragment and 1 to the apply fragment; every other
        // position, including 2, gets the accept fragment.
        Fragment fragment;
        if (position == 0) {//推荐
            fragment = FragmentFactory.getFragmentByTag(TripDetailsRecommendFragment.TAG);
        } else if (position == 1) {//已向我申请
            fragment = FragmentFactory.getFragmentByTag(TripDetailsApplyFragment.TAG);
        } else {//已接受
            fragment = FragmentFactory.getFragmentByTag(TripDetailsAcceptFragment.TAG);
        }
        Bundle bundle = new Bundle();
        // Each page gets the same trip object under the key "trip".
        bundle.putSerializable("trip", trip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the three branches in getItem and getPageTitle.
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the order of getItem, and any position other than 0 or 1 gets the last
        // title.
        return position==0?"推荐":position==1?"已向我申请":"已接受";
    }
}
