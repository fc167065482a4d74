/*
 * A three-page pager for a user's profile: trips at 0, requests at 1 and evaluations at 2, each
 * taken from FragmentFactory by tag. Every page gets the same argument bundle: the user id, both
 * ratings and the calling screen's activity type. Tab titles come from string resources through
 * the stored Context. As a FragmentPagerAdapter, it keeps created pages in memory instead of
 * rebuilding them from saved state.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renlator.app.R;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.fragment.PersonEvaluateFragment;
import com.renlator.app.view.fragment.PersonRequestFragment;
import com.renlator.app.view.fragment.PersonTripFragment;

public class PersonalFragmentPagerAdapter extends FragmentPagerAdapter {

    Context context;
    private long userId;
    double requestRating;
    double tripRating;
    int activityType = 0;
    /**
     * The trip rating comes before the request rating in the argument order, unlike the order in
     * which the fields are declared.
     */
    public PersonalFragmentPagerAdapter(FragmentManager fm,long userId,Context context,double trip,double request,int personalActivity) {
        super(fm);
        this.userId = userId;
        this.context = context;
        this.requestRating = request;
        this.tripRating = trip;
        this.activityType = personalActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 would leave fragment null and fail at setArguments. getCount
        // returning 3 keeps positions in range.
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = FragmentFactory.getFragmentByTag(PersonTripFragment.TAG);
                break;
            case 1:
                fragment = FragmentFactory.getFragmentByTag(PersonRequestFragment.TAG);
                break;
            case 2:
                fragment = FragmentFactory.getFragmentByTag(PersonEvaluateFragment.TAG);
                break;
        }
        // These keys are the same for every page, so each fragment reads only the values it needs.
        Bundle bundle = new Bundle();
        bundle.putLong("userId",userId);
        bundle.putDouble("requestRating",requestRating);
        bundle.putDouble("tripRating",tripRating);
        bundle.putInt("personalActivity",activityType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 or 1 gets the evaluation title, in line with getCount.
        if (position == 0){
            return context.getString(R.string.tip_trip_count);
        }else if (position == 1){
            return context.getString(R.string.tip_mail_count);
        }else {
            return context.getString(R.string.tip_pingjia_title);
        }
    }

    @Override
    public int getCount() {
        // Must match the three cases in getItem.
        return 3;
    }
}
