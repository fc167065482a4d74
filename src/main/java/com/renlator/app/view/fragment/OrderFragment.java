package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renlator.app.R;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.adapter.OrderPagerAdapter;

/**
 * The orders tab: the carrier's and the sender's order lists (two TripOrderFragment pages) under tabs.
 */
public class OrderFragment extends BaseFragment<BasePresenter> {

    public static final String TAG = OrderFragment.class.getSimpleName();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(LayoutInflater inflater) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager mViewPager = view.findViewById(R.id.view_pager);
        TabLayout mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager(), getContext()));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onStateChanged(State state) {
    }
}
