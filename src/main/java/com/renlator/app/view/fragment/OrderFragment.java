/*
 * Gives TabPagerFragment the order layout and a pager adapter for its tabs.
 */
package com.renlator.app.view.fragment;

import androidx.viewpager.widget.PagerAdapter;

import com.renlator.app.R;
import com.renlator.app.view.adapter.OrderPagerAdapter;

/**
 * The orders tab: the carrier's and the sender's order lists (two TripOrderFragment pages) under tabs.
 */
public class OrderFragment extends TabPagerFragment {

    public static final String TAG = OrderFragment.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // Called from onViewCreated, while the fragment is attached, so getContext() returns the
        // host context here.
        return new OrderPagerAdapter(getChildFragmentManager(), getContext());
    }
}
