/*
 * Supplies a two-page ViewPager with fragments obtained from FragmentFactory. Each fragment is
 * given the country code, its page index and the stored coordinates as arguments. Page titles are
 * string resources read through the stored Context.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlator.app.R;
import com.renlator.app.model.dto.HomeCountryDto;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.fragment.HomeDetailsFromFragment;

public class HomeDetailsPagerAdapter extends FragmentStatePagerAdapter {

    HomeCountryDto countryDto;
    Context context;
    double longitude;
    double latitude;

    public HomeDetailsPagerAdapter(FragmentManager fm, Context context, HomeCountryDto countryDto, double longitude, double latitude) {
        super(fm);
        this.context = context;
        this.countryDto = countryDto;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Both positions request the HomeDetailsFromFragment tag, so the pages are told apart only
        // by the "pos" argument set below.
        if (position == 0) {
            fragment = FragmentFactory.getFragmentByTag(HomeDetailsFromFragment.TAG);
        } else {
            fragment = FragmentFactory.getFragmentByTag(HomeDetailsFromFragment.TAG);
        }

        // Arguments are attached before the fragment is returned, because the pager adds it
        // afterwards and arguments can't be set once a fragment is added.
        Bundle args = new Bundle();
        args.putString("CountryCode", countryDto.countryCode);
        args.putInt("pos", position);
        args.putDouble("latitude", latitude);
        args.putDouble("longitude", longitude);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        if (position == 0) {
            title = context.getString(R.string.home_title_carrier);
        } else {
            title = context.getString(R.string.tip_request2);
        }
        return title;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, since getItem and getPageTitle treat every position other than 0 as
        // the second page.
        return 2;
    }
}
