/*
 * Connects a SelectAreaPhonePopuWindow to its inflated layout. The constructor looks up each view
 * by id in source, stores it in the matching field of target, and routes clicks on the location
 * row and the close icon to target.OnClick through DebouncingOnClickListener. unbind clears those
 * fields and detaches both click listeners, and it may be called only once.
 */
package com.renlator.app.view.costom.other.me;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.SideBar;

public class SelectAreaPhonePopuWindow_ViewBinding implements Unbinder {
    private SelectAreaPhonePopuWindow target;

    /**
     * The click-source views are kept here so that unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View locationView;
    private View dismissView;

    @UiThread
    public SelectAreaPhonePopuWindow_ViewBinding(final SelectAreaPhonePopuWindow target, View source) {
        this.target = target;

        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
        target.mContryCode = Utils.findRequiredViewAsType(source, R.id.codetv, "field 'mContryCode'", TextView.class);
        target.sortListView = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'sortListView'", ListView.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSideBar'", SideBar.class);
        // The location row is both a field and a click source, so it is found once as a plain View
        // and then cast to RelativeLayout for the field.
        View locationRel = Utils.findRequiredView(source, R.id.locatonrel, "field 'mLocationRel' and method 'OnClick'");
        target.mLocationRel = Utils.castView(locationRel, R.id.locatonrel, "field 'mLocationRel'", RelativeLayout.class);
        locationView = locationRel;
        locationRel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The close icon has no field and is looked up only to receive the click listener.
        View view = Utils.findRequiredView(source, R.id.dismissic, "method 'OnClick'");
        dismissView = view;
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
        SelectAreaPhonePopuWindow target = this.target;
        // A second call throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocationTv = null;
        target.mContryCode = null;
        target.sortListView = null;
        target.mDialog = null;
        target.mSideBar = null;
        target.mLocationRel = null;

        locationView.setOnClickListener(null);
        locationView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
