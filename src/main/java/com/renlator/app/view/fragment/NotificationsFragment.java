/*
 * Supplies the notifications layout and a pager adapter; TabPagerFragment wires the adapter into
 * the tabs when the view is created.
 */
package com.renlator.app.view.fragment;

import androidx.viewpager.widget.PagerAdapter;

import com.renlator.app.R;
import com.renlator.app.view.adapter.NotificationsPagerAdapter;

/**
 * Chats and notices under two tabs.
 */
public class NotificationsFragment extends TabPagerFragment {

    public static final String TAG = NotificationsFragment.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        return new NotificationsPagerAdapter(getChildFragmentManager());
    }
}
