/*
 * Connects the SearchTripPopupWindow's view fields to the inflated layout and routes clicks on
 * Cancel_iv and Apply to its Onclick method; ButterKnife.bind reaches this class by its
 * _ViewBinding name. unbind undoes all of it and may run only once.
 */
package com.renlator.app.view.costom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SearchTripPopupWindow_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the check that makes a second unbind throw.
     */
    private SearchTripPopupWindow target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View cancelView;
    private View applyView;

    @UiThread
    public SearchTripPopupWindow_ViewBinding(final SearchTripPopupWindow target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and names
        // the field in the message.
        target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImage'", ImageView.class);
        target.mYearText = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearText'", TextView.class);
        target.mMonthText = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthText'", TextView.class);
        target.mCarryIdText = Utils.findRequiredViewAsType(source, R.id.renlator_id, "field 'mCarryIdText'", TextView.class);
        target.mStartAdress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAdress'", TextView.class);
        target.mEndAdress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAdress'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.Cancel_iv, "field 'mCancel' and method 'Onclick'");
        target.mCancel = Utils.castView(view, R.id.Cancel_iv, "field 'mCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops a click that follows too soon after another, so a quick
        // double tap on Apply does not run Onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Apply, "field 'mApply' and method 'Onclick'");
        target.mApply = Utils.castView(view, R.id.Apply, "field 'mApply'", TextView.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTripPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the guard above already sees null on any
        // later call.
        this.target = null;

        target.mHeaderImage = null;
        target.mYearText = null;
        target.mMonthText = null;
        target.mCarryIdText = null;
        target.mStartAdress = null;
        target.mEndAdress = null;
        target.mNote = null;
        target.mCancel = null;
        target.mApply = null;

        // Removing the listeners stops the views from keeping the popup reachable through the
        // anonymous classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
