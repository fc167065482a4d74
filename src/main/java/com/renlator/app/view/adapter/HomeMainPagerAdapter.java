/*
 * Supplies a two-page ViewPager whose fragments both come from FragmentFactory under the
 * HomeFragment tag and receive only their page index in the "pos" argument; page titles are string
 * resources read through the stored Context.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlator.app.R;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.fragment.HomeFragment;

public class HomeMainPagerAdapter extends FragmentStatePagerAdapter {
    Context context;

    public HomeMainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = FragmentFactory.getFragmentByTag(HomeFragment.TAG);
        } else {
            fragment = FragmentFactory.getFragmentByTag(HomeFragment.TAG);
        }

        Bundle args = new Bundle();
        // The bundle holds just "pos", so each HomeFragment instance learns which page it is from
        // this value alone.
        args.putInt("pos", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        if (position == 0) {
            title = context.getString(R.string.home_title_carrier);
        } else {
            title = context.getString(R.string.tip_request2);
        }
        return title;
    }

    @Override
    public int getCount() {
        // Must stay at two, since getPageTitle maps position 0 to one title and any other position
        // to the second.
        return 2;
    }
}
