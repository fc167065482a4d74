/*
 * Shows a tabbed screen whose one tab is a TravelECFragment, titled from a string resource, in a
 * ViewPager linked to a TabLayout. initView styles the status bar, fills the pager, and then
 * attaches a page listener that logs an analytics event for the selected position. A tap on the
 * back image is passed to onRetry. State changes reported through onStateChanged are ignored.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.EmptyCallBack;
import com.renlator.app.presenter.controller.balance.UnaccountedBalanceController;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.base.BaseTitleFragmentAdapter;
import com.renlator.app.view.fragment.other.home.shopping_mall.epidemicarea.TravelECFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UnaccountedBalanceActivity extends BaseActivity<UnaccountedBalanceController> implements EmptyCallBack {
    @BindView(R.id.my_tablayout)
    TabLayout my_tablayout;
    @BindView(R.id.viewPager_balance)
    ViewPager viewPager_balance;
    /**
     * Built once in initViewPager from the parallel fragments and titles lists, where index i of
     * each list is page i.
     */
    private BaseTitleFragmentAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Sub menu switch listener setting
     */
    private void setPageChangeListener() {
        viewPager_balance.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions with a case log an event, and any other position does nothing.
                switch (position) {
                    case 0:
                        AnalyticsHelper.logEvent(UnaccountedBalanceActivity.this, UMEvent.outstanding_balance_online.name());
                        break;
                    case 1:
                        AnalyticsHelper.logEvent(UnaccountedBalanceActivity.this, UMEvent.outstanding_balance_trip.name());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /***
     * Initialize the data source of the submenu
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Titles and fragments must be added in the same order, because the adapter pairs them by
        // index.
        titles.add(getResources().getString(R.string.tip_Travel));
        fragments.add(new TravelECFragment());
        pagerAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager_balance.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after
        // setAdapter.
        my_tablayout.setupWithViewPager(viewPager_balance);
        viewPager_balance.setCurrentItem(0);
    }

    @Override
    protected UnaccountedBalanceController createPresenter() {
        return new UnaccountedBalanceController();
    }

    @OnClick({R.id.image_back})
    public void onclick(View view) {
        // The binding class routes only image_back to this method, and its tap is passed to
        // onRetry.
        switch (view.getId()) {
            case R.id.image_back:
                onRetry();
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // The pager is filled before the listener is attached, so setting up the first page logs
        // no analytics event.
        initViewPager();
        setPageChangeListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unaccounted_balance;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }
}
