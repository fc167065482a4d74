/*
 * Builds a two-tab strip, each tab an inflated view with a label and an icon, and keeps it synced
 * both ways with a ViewPager. The manager is also a tab listener: a selected tab reports its
 * position to the InvitedTabSelectListener, turns accent-colored with a highlighted icon and logs
 * an analytics event. An unselected tab goes back to gray text and its plain icon. All setup runs
 * from the constructor.
 */
package com.renlator.app.presenter.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.renlator.app.R;
import com.renlator.app.presenter.UMEvent;
import com.google.android.material.tabs.TabLayout;

public class InvitedTabManager implements TabLayout.OnTabSelectedListener {
    ViewPager viewPager;
    TabLayout tabLayout;
    Context context;
    InvitedTabSelectListener tabSelectListener;
    int initialPosition = 0;

    public InvitedTabManager(ViewPager mViewPager, TabLayout mTabLayout, Context context, int isselect, InvitedTabSelectListener selectlistener) {
        this.tabLayout = mTabLayout;
        this.viewPager = mViewPager;
        this.context = context;
        this.initialPosition = isselect;
        this.tabSelectListener = selectlistener;
        setupTabs();
    }

    private void setupTabs() {
        TabLayout mTabLayout = this.tabLayout;
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(
                createTabView(context.getString(R.string.tip_invited), R.drawable.tablayoutic2)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(
                createTabView(context.getString(R.string.tip_Sug), R.drawable.tablayoutic3)));
        // These two adapters turn pager swipes into tab selection and tab taps into page changes.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
        this.tabLayout.addOnTabSelectedListener(this);
        // The first tab added to an empty TabLayout is selected before this listener is attached,
        // so this call applies the selected style and reports the initial position by hand.
        onTabSelected(mTabLayout.getTabAt(initialPosition));
        if (initialPosition != 0){
            // select() is what moves the pager. It also unselects tab 0 and calls onTabSelected
            // again, so a start position of 1 is reported and logged twice. initialPosition must
            // be 0 or 1.
            mTabLayout.getTabAt(initialPosition).select();
        }
    }

    private View createTabView(String text, int drawableID) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.tablayout_item2, null);
        TextView tabtext = (TextView) tabView.findViewById(R.id.tabtext);
        tabtext.setText(text);
        ImageView iconImageView = (ImageView) tabView.findViewById(R.id.tabicon);
        iconImageView.setImageResource(drawableID);
        return tabView;
    }

    public void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        TextView tv = tab.getCustomView().findViewById(R.id.tabtext);
        ImageView ima = tab.getCustomView().findViewById(R.id.tabicon);
        if (selected) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            // Only positions 0 and 1 get icon changes and events; any other position changes text
            // color alone.
            if (tab.getPosition() == 0) {
                ima.setImageResource(R.drawable.tablayoutic5);
                //友盟统计
                AnalyticsHelper.logEvent(this.context, UMEvent.order_request_invited_list.name());
            } else if (tab.getPosition() == 1) {
                ima.setImageResource(R.drawable.tablayoutic6);
                //友盟统计
                AnalyticsHelper.logEvent(this.context, UMEvent.order_request_suggestion.name());
            }
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.black_4C5760));
            if (tab.getPosition() == 0) {
                ima.setImageResource(R.drawable.tablayoutic2);
            } else if (tab.getPosition() == 1) {
                ima.setImageResource(R.drawable.tablayoutic3);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The listener is notified before styling, so if it throws, or is null, the trace is
        // printed and the tab keeps its old style.
        try {
            this.tabSelectListener.onPositionSelected(tab.getPosition());
            updateTabStyle(tab, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab p1) {
        updateTabStyle(p1, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab p1) {
    }

    public interface InvitedTabSelectListener {
        void onPositionSelected(int position);
    }
}
