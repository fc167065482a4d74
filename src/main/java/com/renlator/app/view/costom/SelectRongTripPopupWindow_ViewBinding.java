/*
 * Connects SelectRongTripPopupWindow to its inflated layout. The constructor is reached through
 * ButterKnife.bind; it looks up the list and no-data views and routes clicks on the confirm button
 * and close icon to the popup's OnClick. unbind reverses this and may be called only once.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectRongTripPopupWindow_ViewBinding implements Unbinder {
    private SelectRongTripPopupWindow target;
    private View buttonView;
    private View closeView;

    @UiThread
    public SelectRongTripPopupWindow_ViewBinding(final SelectRongTripPopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout must contain both rv_content and nodate.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'mNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button, "method 'OnClick'");
        this.buttonView = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
        // double tap cannot confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_close, "method 'OnClick'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRongTripPopupWindow target = this.target;
        // target is cleared first, so a second unbind fails with this exception instead of acting
        // on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNoData = null;

        // Removing the listeners before dropping the references stops the views from calling back
        // into the popup.
        this.buttonView.setOnClickListener(null);
        this.buttonView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
