/*
 * Connects EditAddressActivity's view fields to the layout and sends clicks on the region row, the
 * dialing-code label and the commit button to its onclick. Lookups throw when a view is missing or
 * of the wrong type, and the error message names the field. unbind clears the fields and listeners
 * and may be called only once.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    /**
     * Kept so unbind can remove the listeners it installed.
     */
    private View selectCodeView;
    private View selectLocationView;
    private View commitView;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // With no explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        target.tv_select_location =  Utils.findRequiredViewAsType(source, R.id.tv_select_location, "field 'tv_select_location'", TextView.class);
        // select_code is both a bound field and a click target, so it is found once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.select_code, "field 'mSelectCode' and method 'onclick'");
        target.mSelectCode = Utils.castView(view, R.id.select_code, "field 'mSelectCode'", TextView.class);
        selectCodeView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onclick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.ed_addressee = Utils.findRequiredViewAsType(source, R.id.ed_addressee, "field 'ed_addressee'", EditText.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
        target.ed_id_number = Utils.findRequiredViewAsType(source, R.id.ed_id_number, "field 'ed_id_number'", EditText.class);
        target.tv_details_location = Utils.findRequiredViewAsType(source, R.id.tv_details_location, "field 'tv_details_location'", EditText.class);
        // The region row has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.lin_select_location, "method 'onclick'");
        selectLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commodity_popup_commit, "method 'onclick'");
        commitView = view;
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
        EditAddressActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCTitleBar = null;
        target.tv_select_location = null;
        target.mSelectCode = null;
        target.ed_addressee = null;
        target.ed_phone = null;
        target.ed_id_number = null;
        target.tv_details_location = null;

        // Removing the listeners drops the views' references to the activity before the stored
        // views are cleared.
        selectCodeView.setOnClickListener(null);
        selectCodeView = null;
        selectLocationView.setOnClickListener(null);
        selectLocationView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
