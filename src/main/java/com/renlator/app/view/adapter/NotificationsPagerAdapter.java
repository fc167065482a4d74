/*
 * A two-page pager for notifications. Page 0 holds the fragment FragmentFactory returns for
 * MessageFragment.TAG. Every other position gets the fragment registered under NoticeActivity.TAG.
 * Page titles are literal strings, not resources. As a FragmentStatePagerAdapter, it may destroy
 * off-screen pages and keep only their saved state.
 */
package com.renlator.app.view.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.activity.NoticeActivity;
import com.renlator.app.view.fragment.MessageFragment;

public class NotificationsPagerAdapter extends FragmentStatePagerAdapter {

    public NotificationsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentFactory.getFragmentByTag(MessageFragment.TAG);
            default:
                return FragmentFactory.getFragmentByTag(NoticeActivity.TAG);
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases handled by getItem and getPageTitle.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "聊天";
        }else {
            return "通知";
        }
    }
}
