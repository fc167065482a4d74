/*
 * Finds the sender list screen's views, stores them in SenderListActivity fields, and routes taps
 * on both add buttons to the activity's onClick through debouncing listeners. unbind reverses all
 * of this. The one-argument constructor searches the window decor view, so the activity's layout
 * must already be set.
 */
package com.renlator.app.view.activity.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SenderListActivity_ViewBinding implements Unbinder {
    private SenderListActivity target;

    private View viewAddSender;
    private View viewEmptyAddSender;

    @UiThread
    public SenderListActivity_ViewBinding(SenderListActivity target) {
        // Searches from the decor view, so every required id below must be in the inflated content
        // by the time this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SenderListActivity_ViewBinding(final SenderListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the quoted field or method if the id is
        // absent, so construction fails on any layout missing one of these ids.
        target.mRecyckerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyckerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.EmptyView, "field 'mEmptyView'", LinearLayout.class);
        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        view = Utils.findRequiredView(source, R.id.add_sender, "method 'onClick'");
        viewAddSender = view;
        // The debouncing listener ignores rapid repeat taps, and both buttons reach the same
        // target.onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.emptyview_add_sender, "method 'onClick'");
        viewEmptyAddSender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SenderListActivity target = this.target;
        // Nulling this.target first makes a second unbind throw instead of clearing
        // already-released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyckerView = null;
        target.mEmptyView = null;
        target.mContainer = null;

        viewAddSender.setOnClickListener(null);
        viewAddSender = null;
        viewEmptyAddSender.setOnClickListener(null);
        viewEmptyAddSender = null;
    }
}
