/*
 * Base for tabbed screens: the subclass gives the layout id and the adapter. onViewCreated then
 * finds the layout's view_pager and tab_layout, sets a new adapter on the pager and links the tabs
 * to it. The layout must contain both ids.
 */
package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renlator.app.R;
import com.renlator.app.presenter.controller.BasePresenter;

/**
 * A tab whose pages come from one pager adapter, shown under tabs (the layout's view_pager and tab_layout).
 */
public abstract class TabPagerFragment extends BaseFragment<BasePresenter> {

    protected abstract PagerAdapter createPagerAdapter();

    @Override
    protected BasePresenter createPresenter() {
        // These screens use no presenter.
        return null;
    }

    @Override
    public void initView(LayoutInflater inflater) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager mViewPager = view.findViewById(R.id.view_pager);
        TabLayout mTabLayout = view.findViewById(R.id.tab_layout);
        // A fresh adapter is made each time the view is created, since the old pager went away
        // with the old view. It is set before setupWithViewPager so that the tabs are built from
        // its pages and titles.
        mViewPager.setAdapter(createPagerAdapter());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onStateChanged(State state) {
    }
}
