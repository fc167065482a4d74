/*
 * Connects MyOrderActivity's five view fields to views in its layout by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root view. A missing id or a view of the wrong type makes
 * the lookup throw.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.google.android.material.tabs.TabLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity activity, View source) {
        this.target = activity;

        activity.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.my_tablayout = Utils.findRequiredViewAsType(source, R.id.my_tablayout, "field 'my_tablayout'", TabLayout.class);
        activity.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        activity.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding may be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields are nulled, which marks this binding as spent.
        this.target = null;

        target.mCTitleBar = null;
        target.mSwipeRefreshLayout = null;
        target.my_tablayout = null;
        target.recycler_view = null;
        target.tv_empty = null;
    }
}
