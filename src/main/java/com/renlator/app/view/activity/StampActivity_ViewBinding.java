/*
 * Connects StampActivity to its layout. It finds each required view, stores it in the activity's
 * field, and attaches listeners that forward radio-button check changes and pager page selections
 * to the activity's handler methods. The views that carry listeners are also kept in this object,
 * so unbind can detach exactly those listeners after clearing the activity's fields. An object can
 * be unbound only once; a second unbind throws.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class StampActivity_ViewBinding implements Unbinder  {
    private StampActivity target;
    /**
     * Kept only so that unbind can detach the listeners; by then the matching activity fields are
     * already null.
     */
    private View viewPagerView;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private View radioBt1View;
    private View radioBt2View;

    @UiThread
    public StampActivity_ViewBinding(StampActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StampActivity_ViewBinding(final StampActivity target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        // When a view is both a field and a listener target, it is looked up untyped once and then
        // cast. The untyped reference is saved for unbind, and the cast one goes to the activity.
        View view;
        view = Utils.findRequiredView(source, R.id.radiobt1, "field 'mRadioBt1' and method 'onRadioButtonCheckChanged'");
        target.mRadioBt1 = Utils.castView(view, R.id.radiobt1, "field 'mRadioBt1'", RadioButton.class);
        radioBt1View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioButtonCheckChanged(p0,p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobt2, "field 'mRadioBt2' and method 'onRadioButtonCheckChanged'");
        target.mRadioBt2 = Utils.castView(view, R.id.radiobt2, "field 'mRadioBt2'", RadioButton.class);
        radioBt2View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioButtonCheckChanged(p0,p1);
            }
        });
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        view = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewPager', method 'onPageSelected', and method 'onPageSelected2'");
        target.mViewPager = Utils.castView(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        viewPagerView = view;
        // The scroll callbacks do nothing; only page selection is forwarded.
        viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int p0) {}

            @Override
            public void onPageScrolled(int p0, float p1, int p2) {}

            @Override
            public void onPageSelected(int p0) {
                // The order matters: the radio buttons are synced first, and then currentPage is
                // updated and the score label redrawn.
                target.onPageSelected(p0);
                target.onPageSelected2(p0);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
        target.mTotalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'mTotalScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StampActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRadioGroup = null;
        target.mRadioBt1 = null;
        target.mRadioBt2 = null;
        target.mCTitleBar = null;
        target.mViewPager = null;
        target.mTotalScore = null;
        ((CompoundButton) radioBt1View).setOnCheckedChangeListener(null);
        radioBt1View = null;
        ((CompoundButton) radioBt2View).setOnCheckedChangeListener(null);
        radioBt2View = null;
        ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
        viewPagerPageChangeListener = null;
        viewPagerView = null;
    }
}
