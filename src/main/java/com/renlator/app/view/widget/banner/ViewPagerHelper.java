/*
 * Turns ViewPager page-change callbacks into PageScrollListener calls that name an entering page,
 * a leaving page and a progress fraction. Each bind method replaces the single stored listener and
 * registers the helper on a ViewPager or a Banner. Scroll direction comes from comparing position
 * plus offset with the value kept from the last forwarded callback.
 */
package com.renlator.app.view.widget.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;

public class ViewPagerHelper implements ViewPager.OnPageChangeListener {
    private PageScrollListener listener;
    /**
     * Position plus offset from the last forwarded scroll; it is 0 until the first change arrives.
     */
    private double lastPosition;

    public void bindViewPager(ViewPager viewPager, PageScrollListener listener) {
        this.listener = listener;
        viewPager.addOnPageChangeListener(this);
    }

    public void bindBanner(Banner banner, PageScrollListener listener) {
        this.listener = listener;
        banner.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        double currentPosition = position + offset;
        boolean isScrollingForward = lastPosition <= currentPosition;
        // skip callbacks that report an unchanged scroll position
        if (currentPosition == lastPosition) return;

        int enterPosition, leavePosition;
        float percent;

        if (isScrollingForward) {
            if (offset != 0){
            enterPosition = position + 1;}else {
                enterPosition = position;
            }
            leavePosition = enterPosition - 1;
            // Forward example: position 2 with offset 0.3 gives enter 3, leave 2, percent 0.3. An
            // offset of 0 means the pager has landed, so percent is 1.
            percent = (offset == 0.0f) ? 1.0f : offset;


        } else {
            // Backward example: position 1 with offset 0.75 gives enter 1, leave 2, percent 0.25,
            // which rises toward 1 as the left page comes in.
            enterPosition = position;
            leavePosition = position + 1;
            percent = 1.0f - offset;
        }

        if (listener != null) {
            listener.onPageScrolled(enterPosition, leavePosition, percent);
        }

        lastPosition = currentPosition;
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

}
