/*
 * Wires a SplashActivity to its layout. The two-argument constructor finds the pager, the page
 * indicator and the root layout in the given view tree, and stores each one in the activity's
 * fields; a missing view or a view of the wrong type is an error. The one-argument constructor
 * searches the window's decor view, and unbind clears the fields again.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.PageIndicator;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity activity;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        // Kept so that unbind can reach the activity; setting it to null marks this binding as
        // used up.
        activity = target;
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'mViewpager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PageIndicator.class);
        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview,"field 'rootview'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.activity;
        // A second unbind throws instead of doing nothing, because the first unbind already
        // cleared the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mViewpager = null;
        target.mIndicator = null;
        target.rootview = null;

    }
}
