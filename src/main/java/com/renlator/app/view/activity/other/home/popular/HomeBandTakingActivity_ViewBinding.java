/*
 * Connects HomeBandTakingActivity's annotated view fields to views found under a root view, and
 * routes clicks on the back button and the search bar to its onclick method. unbind reverses this.
 * The view2131297204 and view2131297050 fields keep the clicked views so that their listeners can
 * be cleared later.
 */
package com.renlator.app.view.activity.other.home.popular;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;

public class HomeBandTakingActivity_ViewBinding implements Unbinder {
    private HomeBandTakingActivity target;
    private View view2131297204;
    private View view2131297050;

    @UiThread
    public HomeBandTakingActivity_ViewBinding(HomeBandTakingActivity target) {
        // The single-argument form looks up views in the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeBandTakingActivity_ViewBinding(final HomeBandTakingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field when the view is missing or
        // has the wrong type, so a layout that lacks any of these ids stops the binding.
        target.horizontal_band_taking_labels = Utils.findRequiredViewAsType(source, R.id.horizontal_band_taking_labels, "field 'horizontal_band_taking_labels'", HorizontalScrollView.class);
        target.lin_horizontal_group_labels = Utils.findRequiredViewAsType(source, R.id.lin_horizontal_group_labels, "field 'lin_horizontal_group_labels'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_bandtaking, "field 'mRecyclerView'", RecyclerView.class);
        // The search bar is both a bound field and a click target, so it is looked up once, cast
        // for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.lin_band_taking_search, "field 'lin_band_taking_search' and method 'onclick'");
        target.lin_band_taking_search = Utils.castView(view, R.id.lin_band_taking_search, "field 'lin_band_taking_search'", LinearLayout.class);
        view2131297204 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so fast repeated taps reach onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.rootview = Utils.findRequiredView(source, R.id.rootview, "field 'rootview'");
        target.tv_label_search = Utils.findRequiredViewAsType(source, R.id.tv_label_search, "field 'tv_label_search'", TextView.class);
        target.tv_user_num = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
        target.tv_search_msg = Utils.findRequiredViewAsType(source, R.id.tv_search_msg, "field 'tv_search_msg'", TextView.class);
        target.nodateView = Utils.findRequiredViewAsType(source, R.id.nodateView, "field 'nodateView'", TextView.class);
        // The back button is only a click target and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onclick'");
        view2131297050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBandTakingActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and the click listeners drops the references between the views and
        // the activity once binding is over.
        target.horizontal_band_taking_labels = null;
        target.lin_horizontal_group_labels = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.lin_band_taking_search = null;
        target.rootview = null;
        target.tv_label_search = null;
        target.tv_user_num = null;
        target.tv_search_msg = null;
        target.nodateView = null;

        view2131297204.setOnClickListener(null);
        view2131297204 = null;
        view2131297050.setOnClickListener(null);
        view2131297050 = null;
    }
}
