/*
 * Builds a three-tab strip synced both ways with a ViewPager. Each tab view has a label, an icon,
 * a bottom line and a count badge. Badge TextViews are collected in creation order, so list index
 * equals tab position, and updateBadgeCounts fills them from a string array. As tab listener, the
 * manager reports a selected tab's position to OrderTabSelectListener, shows that tab's bottom
 * line and logs an analytics event. An unselected tab hides its line.
 */
package com.renlator.app.presenter.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.renlator.app.R;
import com.renlator.app.presenter.UMEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderTabManager implements TabLayout.OnTabSelectedListener {

    ViewPager viewPager;
    TabLayout tabLayout;
    Context context;
    int initialPosition = 0;
    OrderTabSelectListener tabSelectListener;
    /**
     * Filled only by createTabView, one entry per tab, so entry i is the badge of tab i.
     */
    private List<TextView> tabCountViews; // 用于存储未读数量的TextView

    public OrderTabManager(ViewPager mViewPager, TabLayout mTabLayout, Context context,int isselect,OrderTabSelectListener selectlistener) {
        this.tabSelectListener=selectlistener;
        this.tabLayout = mTabLayout;
        this.viewPager = mViewPager;
        this.context = context;
        this.initialPosition=isselect;
        this.tabCountViews = new ArrayList<>(); // 初始化
        setupTabs();
    }
    
    private void setupTabs() {
        TabLayout mTabLayout = this.tabLayout;
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(
                createTabView(context.getString(R.string.tuijain_value), R.drawable.tablayoutic7)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(
                createTabView(context.getString(R.string.tip_aplied), R.drawable.tablayoutic8)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(
                createTabView(context.getString(R.string.jieshous_value), R.drawable.tablayoutic9)));

        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
        this.tabLayout.addOnTabSelectedListener(this);

        // The first tab added to an empty TabLayout is selected before this listener exists, so
        // this call styles and reports the start position by hand. For a nonzero start, select()
        // also moves the pager, unselects tab 0 and reports the position a second time.
        onTabSelected(mTabLayout.getTabAt(initialPosition));
        if (initialPosition != 0){
            mTabLayout.getTabAt(initialPosition).select();
        }
    }

    private View createTabView(String text, int drawableID) {
        View tabView = LayoutInflater.from(this.context).inflate(R.layout.tablayout_item, null);
        TextView tabtext = (TextView) tabView.findViewById(R.id.tabtext);
        tabtext.setText(text);
        ((ImageView) tabView.findViewById(R.id.tabicon)).setImageResource(drawableID);

        // 获取并存储数量气泡的TextView
        TextView textView = tabView.findViewById(R.id.tv_tv_yuan_icon);
        tabCountViews.add(textView);

        return tabView;
    }

    // 用于更新所有tab的运单数量
    public void updateBadgeCounts(String[] tvCounts) {
        // Does nothing for a null array or before any badge exists.
        if (tvCounts == null || tabCountViews == null || tabCountViews.size() == 0) {
            return;
        }
        int tabCount = tabLayout.getTabCount();
        // An array whose length differs from the tab count is ignored as a whole, so callers must
        // send exactly one entry per tab.
        if (tvCounts.length == tabCount) {
            for (int i = 0; i < tabCountViews.size(); i++) {
                TextView tvTabCount = tabCountViews.get(i);
                tvTabCount.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                // Empty text or "0" hides the badge. For example, {"", "5", "12"} hides the first
                // badge, shows 5 in a 15 dp box and shows 12 in a 20 dp box.
                if (TextUtils.isEmpty(tvCounts[i]) || tvCounts[i].equals("0")) {
                    tvTabCount.setVisibility(View.GONE);
                } else {
                    tvTabCount.setText(tvCounts[i]);
                    tvTabCount.setVisibility(View.VISIBLE);
                    // Box size depends only on text length, so "100" also gets 20 dp.
                    if(tvCounts[i].length() >= 2){
                        tvTabCount.getLayoutParams().width = DensityUtils.dp2px(context, 20);
                        tvTabCount.getLayoutParams().height = DensityUtils.dp2px(context, 20);
                    }else{
                        tvTabCount.getLayoutParams().width = DensityUtils.dp2px(context, 15);
                        tvTabCount.getLayoutParams().height = DensityUtils.dp2px(context, 15);
                    }
                }
                // Needed because the layout params were changed in place, which does not trigger a
                // new layout by itself.
                tvTabCount.requestLayout();
            }
        }
    }

    public void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        TextView tv = tab.getCustomView().findViewById(R.id.tabtext);
        ImageView ima = tab.getCustomView().findViewById(R.id.tabicon);
        View view = tab.getCustomView().findViewById(R.id.bottom_view_line);
        if (selected) {
            Logger.logMessage("-------->进来了");
            // Text color and icons match the unselected branch, so only the bottom line and the
            // logged event differ between the two states.
            tv.setTextColor(ContextCompat.getColor(context, R.color.black_4C5760));
            if (tab.getPosition() == 0) {
                ima.setImageResource(R.drawable.tablayoutic7);
                //友盟统计
                AnalyticsHelper.logEvent(this.context, UMEvent.order_trip_accept.name());
            } else if (tab.getPosition() == 1) {
                ima.setImageResource(R.drawable.tablayoutic8);
                //友盟统计
                AnalyticsHelper.logEvent(this.context, UMEvent.order_trip_applied.name());
            } else {
                // Every position other than 0 and 1 is treated as the third tab.
                ima.setImageResource(R.drawable.tablayoutic9);
                //友盟统计
                AnalyticsHelper.logEvent(this.context, UMEvent.order_trip_suggestion.name());
            }
            view.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.black_4C5760));
            if (tab.getPosition() == 0) {
                ima.setImageResource(R.drawable.tablayoutic7);
            } else if (tab.getPosition() == 1) {
                ima.setImageResource(R.drawable.tablayoutic8);
            } else {
                ima.setImageResource(R.drawable.tablayoutic9);
            }
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // There is no null check or try block here, so the listener must be set; an exception
        // propagates and leaves the tab unstyled.
        tabSelectListener.onPositionSelected(tab.getPosition());
        updateTabStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab p1) {
        updateTabStyle(p1, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab p1) {
    }

    public interface OrderTabSelectListener {
        void onPositionSelected(int position);
    }

}
