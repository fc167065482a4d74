/*
 * Builds three tabs in a TabLayout, each a custom view showing a label and a count string, and
 * keeps the tabs and a ViewPager in step in both directions. The constructor stores the pager,
 * layout, context and counts, then calls initTabs, which inflates each tab view and registers the
 * listeners. On selection changes the helper restyles the text views inside each tab's custom
 * view. Selected tabs turn dark and bold, and unselected ones turn gray and normal.
 */
package com.renlator.app.presenter.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.renlator.app.R;
import com.google.android.material.tabs.TabLayout;

public class CountTabHelper implements TabLayout.OnTabSelectedListener {
    ViewPager viewPager;
    TabLayout tabLayout;
    Context context;
    /**
     * The counts are shown exactly as given, with no parsing or formatting.
     */
    String tripCount,mailCount,reviewCount;
    public CountTabHelper(ViewPager viewPager, TabLayout tabLayout, Context context, String tripCount, String mailCount,String reviewCount){
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.context = context;
        this.tripCount=tripCount;
        this.mailCount=mailCount;
        this.reviewCount=reviewCount;
        // This must run last because createTabView reads context and the three count fields
        // assigned above.
        initTabs();
    }

    private void initTabs() {
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(context.getString(R.string.tip_trip_count),tripCount)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(context.getString(R.string.tip_mail_count),mailCount)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(context.getString(R.string.tip_pingjia_title),reviewCount)));
        // The page-change listener selects the matching tab when the user swipes, and the tab
        // listener below moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(this);
        // The first tab is selected as it is added, before any listener is registered, so no
        // callback fires for it; this call applies the selected style by hand.
        onTabSelected(tabLayout.getTabAt(0));
    }


    private View createTabView(String tabName,String count) {
        // The layout is inflated with no parent; the tab becomes its host once it is set as the
        // custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.persontablayout_item, null);
        TextView textView = view.findViewById(R.id.tabtext);
        textView.setText(tabName);
        TextView counttv = view.findViewById(R.id.counttv);
        counttv.setText(count);
        return view;
    }


    /**
     * This requires a tab built by createTabView, since it looks up tabtext and counttv in the
     * custom view. Only the label's size changes, 14 when selected and 12 when not; the count
     * keeps its layout size.
     */
    public void updateTabStyle(TabLayout.Tab tab, boolean isSelected){
        TextView tabtext =  tab.getCustomView().findViewById(R.id.tabtext);
        TextView counttv =  tab.getCustomView().findViewById(R.id.counttv);
        if(isSelected){
            tabtext.setTextColor(ContextCompat.getColor(context, R.color.black_252C31));
            tabtext.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            counttv.setTextColor(ContextCompat.getColor(context, R.color.black_252C31));
            counttv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabtext.setTextSize(14);
        }else{
            tabtext.setTextColor(ContextCompat.getColor(context, R.color.gray_677783));
            tabtext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            counttv.setTextColor(ContextCompat.getColor(context, R.color.gray_677783));
            counttv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabtext.setTextSize(12);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
    }

    /**
     * Reselecting leaves the style alone because the tab already has its selected look.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
