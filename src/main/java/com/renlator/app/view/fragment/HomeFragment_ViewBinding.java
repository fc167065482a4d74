/*
 * Butter Knife binder for HomeFragment. The constructor finds each required view in source by id,
 * stores it in the matching fragment field, and attaches debounced click listeners that call
 * OnClick to the dismiss icon and the filter bar; unbind undoes all of this. The two clickable
 * views are also kept in fields of this binder, so their listeners can still be removed after the
 * fragment's fields are cleared.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;
    private View dismissView;
    private View filterView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mRootview = Utils.findRequiredView(source, R.id.rootview, "field 'mRootview'");
        // findRequiredView throws if the id is missing, and its message names both the field and
        // the method. The view is cast in a separate step so the same instance serves the field
        // and the click binding.
        View columnView =  Utils.findRequiredView(source, R.id.dismissicon, "field 'mDismiss' and method 'OnClick'");
        target.mDismiss = Utils.castView(columnView, R.id.dismissicon, "field 'mDismiss'", ImageView.class);
        this.dismissView = columnView;
        // DebouncingOnClickListener ignores any click that follows another before the main thread
        // has run again, so a quick double tap reaches OnClick only once.
        columnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.mFlagImg = Utils.findRequiredViewAsType(source, R.id.flagicon, "field 'mFlagImg'", ImageView.class);
        target.mFromCountry = Utils.findRequiredViewAsType(source, R.id.fromCountry, "field 'mFromCountry'", TextView.class);
        target.mArriveCountry = Utils.findRequiredViewAsType(source, R.id.arriveCountry, "field 'mArriveCountry'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mNoFilterRel = Utils.findRequiredViewAsType(source, R.id.norel, "field 'mNoFilterRel'", RelativeLayout.class);
        View recoveryView =  Utils.findRequiredView(source, R.id.FilterRel, "field 'mFilterRel' and method 'OnClick'");
        target.mFilterRel = Utils.castView(recoveryView, R.id.FilterRel, "field 'mFilterRel'", RelativeLayout.class);
        this.filterView = recoveryView;
        recoveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.mDateRel = Utils.findRequiredViewAsType(source, R.id.daterel, "field 'mDateRel'", LinearLayout.class);
        target.mDateImg = Utils.findRequiredViewAsType(source, R.id.dataimg, "field 'mDateImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared before anything else, so a second unbind throws IllegalStateException
        // instead of running twice. The fields are nulled first, then both click listeners are
        // detached.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mRootview = null;
        target.mDismiss = null;
        target.mFlagImg = null;
        target.mFromCountry = null;
        target.mArriveCountry = null;
        target.mDate = null;
        target.mNoFilterRel = null;
        target.mFilterRel = null;
        target.mDateRel = null;
        target.mDateImg = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
