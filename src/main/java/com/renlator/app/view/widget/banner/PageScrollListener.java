/*
 * Contract through which ViewPagerHelper forwards page scroll progress, selection and scroll-state
 * changes to indicator views.
 */
package com.renlator.app.view.widget.banner;

public interface PageScrollListener {

    void onPageScrolled(int position, int lastPosition, float percent);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
