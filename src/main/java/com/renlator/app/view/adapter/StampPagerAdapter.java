/*
 * Supplies a fixed set of three stamp pages to a ViewPager. Each page is a fragment from
 * FragmentFactory for StampFragment's tag, and its arguments carry its page index under "pos".
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.fragment.StampFragment;

public class StampPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    public StampPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context=context;
    }


    @Override
    public Fragment getItem(int position) {
        // The page index goes into the fragment's arguments, so the fragment can read it when it
        // is recreated from saved state.
        Fragment fragment= FragmentFactory.getFragmentByTag(StampFragment.TAG);
        Bundle bundle=new Bundle();
        bundle.putInt("pos",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Positions 0, 1 and 2 are the only ones ever requested.
        return 3;
    }

}
