/*
 * Feeds a ViewPager one ImageDetailFragment per URL in fileList. The state adapter creates
 * fragments on demand and keeps only the saved state of pages it drops.
 */
package com.renlator.app.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlator.app.view.fragment.ImageDetailFragment;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is read live by getCount and getItem; after changing it, call notifyDataSetChanged.
     */
    public ArrayList<String> fileList;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
        super(fm);
        this.fileList = fileList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager never calls getItem on it.
        return fileList == null ? 0 : fileList.size();
    }

    @Override
    public Fragment getItem(int position) {
        String url = fileList.get(position);
        return ImageDetailFragment.newInstance(url);
    }

}
