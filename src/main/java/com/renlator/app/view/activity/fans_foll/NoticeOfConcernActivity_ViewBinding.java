/*
 * Fills NoticeOfConcernActivity's four view fields by looking up their ids under a root view, and
 * clears them again in unbind.
 */
package com.renlator.app.view.activity.fans_foll;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;

/**
 * Compiler-generated class using butterknife
 */

public class NoticeOfConcernActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings were already cleared.
     */
    private NoticeOfConcernActivity target;

    @UiThread
    public NoticeOfConcernActivity_ViewBinding(NoticeOfConcernActivity target) {
        // Uses the window's decor view as root, so ids anywhere in the activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeOfConcernActivity_ViewBinding(NoticeOfConcernActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into the error message.
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_concern, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeOfConcernActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be freed while the activity object lives on.
        target.mCTitleBar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.empty_view = null;
    }
}
