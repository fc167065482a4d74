/*
 * Fills BandClassificationActivity's four view fields from the layout by id and clears them again
 * in unbind.
 */
package com.renlator.app.view.activity.other.center;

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

public class BandClassificationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings already cleared.
     */
    private BandClassificationActivity target;

    @UiThread
    public BandClassificationActivity_ViewBinding(BandClassificationActivity target) {
        // The activity's decor view serves as root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BandClassificationActivity_ViewBinding(BandClassificationActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message.
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_concern, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BandClassificationActivity target = this.target;
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mCTitleBar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.empty_view = null;
    }
}
