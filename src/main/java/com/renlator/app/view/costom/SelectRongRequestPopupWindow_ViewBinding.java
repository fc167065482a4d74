/*
 * Connects SelectRongRequestPopupWindow's fields and click handler to views in its inflated
 * layout, and later releases them. The constructor finds each required view by id and assigns it
 * to the target's field. It gives the four clickable views a debouncing listener that forwards to
 * target.OnClick. unbind clears the fields and listeners and can run only once.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectRongRequestPopupWindow_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private SelectRongRequestPopupWindow target;

    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View viewAddLly;
    private View viewSureLly;
    private View viewClose;
    private View viewButton;

    @UiThread
    public SelectRongRequestPopupWindow_ViewBinding(final SelectRongRequestPopupWindow target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type; the quoted
        // text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'mNoData'", LinearLayout.class);
        // addlly is both a field and a click target, so it is found once as a plain View and then
        // cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.addlly, "field 'mAddLly' and method 'OnClick'");
        target.mAddLly = Utils.castView(view, R.id.addlly, "field 'mAddLly'", LinearLayout.class);
        viewAddLly = view;
        // The debouncing listener drops a click that follows another too quickly, so rapid taps
        // reach OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.surelly, "field 'mSureLly' and method 'OnClick'");
        target.mSureLly = Utils.castView(view, R.id.surelly, "field 'mSureLly'", LinearLayout.class);
        viewSureLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mSure'", TextView.class);
        target.mAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAdd'", TextView.class);
        target.mBottonRel = Utils.findRequiredViewAsType(source, R.id.bottom_rel, "field 'mBottonRel'", LinearLayout.class);
        // imageView_close and button have no field; they are looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.imageView_close, "method 'OnClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button, "method 'OnClick'");
        viewButton = view;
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
        SelectRongRequestPopupWindow target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before listeners are detached; after this the views can no longer call
        // into the popup.
        target.mRecyclerView = null;
        target.mNoData = null;
        target.mAddLly = null;
        target.mSureLly = null;
        target.mSure = null;
        target.mAdd = null;
        target.mBottonRel = null;

        viewAddLly.setOnClickListener(null);
        viewAddLly = null;
        viewSureLly.setOnClickListener(null);
        viewSureLly = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewButton.setOnClickListener(null);
        viewButton = null;
    }
}
