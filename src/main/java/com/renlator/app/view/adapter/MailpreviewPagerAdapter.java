/*
 * Supplies a two-page ViewPager for one request. Page 0 gets the MailPreViewAcceptFragment and any
 * other position the MailPreViewRecommendFragment, both from FragmentFactory and both given the
 * same request id and RequestDto as arguments. Titles are fixed literal strings rather than
 * resources.
 */
package com.renlator.app.view.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.fragment.MailPreViewAcceptFragment;
import com.renlator.app.view.fragment.MailPreViewRecommendFragment;

public class MailpreviewPagerAdapter extends FragmentStatePagerAdapter {


    private Long requestId;
    private RequestDto requestDto;

    public MailpreviewPagerAdapter(FragmentManager fm, Long requestId, RequestDto requestDto) {
        super(fm);
        this.requestId = requestId;
        this.requestDto = requestDto;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = FragmentFactory.getFragmentByTag(MailPreViewAcceptFragment.TAG);
        } else {
            fragment = FragmentFactory.getFragmentByTag(MailPreViewRecommendFragment.TAG);
        }
        Bundle args = new Bundle();
        // The boxed requestId is unboxed for putLong, and the RequestDto goes in as a Serializable
        // under the "requestdto" key.
        args.putLong("requestId", requestId);
        args.putSerializable("requestdto", requestDto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Two pages, matching getItem and getPageTitle, which treat every position other than 0 as
        // the second page.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        if (position == 0) {
            title = "已向我申请";
        } else {
            title = "向我推荐";
        }
        return title;
    }
}
