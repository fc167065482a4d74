/*
 * A two-page pager in which both pages come from FragmentFactory under the same TripOrderFragment
 * tag. Each page is told apart only by the "pos" argument set in getItem. Page titles come from
 * string resources through the stored Context.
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
import com.renlator.app.view.fragment.TripOrderFragment;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Needed only to resolve the tab title strings.
     */
    Context context;
    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The same tag serves both tabs, so the bundle below is the only thing that tells the
        // fragment which tab it is on.
        Fragment fragment = FragmentFactory.getFragmentByTag(TripOrderFragment.TAG);
        Bundle bundle = new Bundle();
        // The fragment reads this key: 0 for the first tab and 1 for the second.
        bundle.putInt("pos",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the carrier title, and every other position gets the request title.
        if (position == 0) {
            return context.getString(R.string.home_title_carrier);
        }else {
            return context.getString(R.string.tip_request2);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
