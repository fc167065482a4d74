/*
 * Supplies the pages of a two-page intro pager. Each page is inflated from its own layout, and
 * whichever agreement controls that page contains are wired to a GuideListener. The layout pair is
 * chosen once in the constructor from the app's analytics channel. Each page's root view is itself
 * the key object returned by instantiateItem, and isViewFromObject and destroyItem both depend on
 * that.
 */
package com.renlator.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.umeng.analytics.AnalyticsConfig;

public class GuideAdapter extends PagerAdapter {
    /**
     * Both branches in the constructor replace this initial value.
     */
    private int[] layoutIds = new int[]{R.layout.view_guide_1, R.layout.view_guide_2};
    private GuideListener listener;
    public GuideAdapter(GuideListener listener) {
        this.listener = listener;

        String channel = AnalyticsConfig.getChannel(RenlaTorApplication.getInstance());
        // The literal comes first in the comparison, so a null channel simply falls to the default
        // pair instead of throwing.
        if ("samsung".equals(channel)) {
            layoutIds = new int[]{R.layout.view_guidesamsung_1, R.layout.view_guidesamsung_2};
        } else {
            layoutIds = new int[]{R.layout.view_guide_1, R.layout.view_guide_2};
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Both layout arrays have two entries, so the pager always has two pages.
        return layoutIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and then added to the container below, before it
        // is returned, as PagerAdapter requires.
        View view = LayoutInflater.from(container.getContext()).inflate(layoutIds[position], null);

        CheckBox agreeCheckBox = view.findViewById(R.id.check);
        // Each control is looked up and wired only if the page has it, and each callback also
        // checks for a null listener.
        if (agreeCheckBox != null)
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onAgreeChanged(isChecked);
                    }
                }
            });

        View button = view.findViewById(R.id.button);
        if (button != null)
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing needs the checkbox on the same page; without it the click does
                    // nothing. The checkbox's current state is passed, not the last change that
                    // was reported.
                    if (listener != null && agreeCheckBox !=null) {
                        listener.onFinish(agreeCheckBox.isChecked());
                    }
                }
            });

        TextView license = view.findViewById(R.id.license);
        if (license != null)
            license.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The license view reports true and the license_xy view reports false,
                        // which is how the listener tells the two links apart.
                        listener.onLicenseClick(true);
                    }
                }
            });
        TextView license_xy = view.findViewById(R.id.license_xy);
        if (license_xy != null)
            license_xy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLicenseClick(false);
                    }
                }
            });
        container.addView(view);
        return view;
    }


    public interface GuideListener {
        void onAgreeChanged(boolean checked);
        void onLicenseClick(boolean showUserAgreementps);
        void onFinish(boolean agreed);
    }
}
