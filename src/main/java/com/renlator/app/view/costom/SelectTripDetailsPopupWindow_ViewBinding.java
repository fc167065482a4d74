/*
 * Connects SelectTripDetailsPopupWindow to its inflated layout. The constructor looks up the nine
 * detail TextViews and routes clicks on the down-details, back and menu controls to the popup's
 * OnClick. unbind nulls those fields, removes the listeners and may be called only once.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectTripDetailsPopupWindow_ViewBinding implements Unbinder {
    private SelectTripDetailsPopupWindow target;
    private View downDetailsView;
    private View backView;
    private View menuView;

    @UiThread
    public SelectTripDetailsPopupWindow_ViewBinding(final SelectTripDetailsPopupWindow target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
        // provide all nine.
        target.mYearText = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearText'", TextView.class);
        target.mMonthText = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthText'", TextView.class);
        target.mStartAdress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAdress'", TextView.class);
        target.mEndAdress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAdress'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
        target.mIncomeTip = Utils.findRequiredViewAsType(source, R.id.incometip, "field 'mIncomeTip'", TextView.class);
        target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.incometv, "field 'mIncomeTv'", TextView.class);
        target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weighttv, "field 'mWeightTv'", TextView.class);
        target.mDaimaiTv = Utils.findRequiredViewAsType(source, R.id.daimaitv, "field 'mDaimaiTv'", TextView.class);
        // The popup keeps no fields for the three controls, so they are found as plain Views and
        // kept here for unbind to detach their listeners.
        view = Utils.findRequiredView(source, R.id.downdetails, "method 'OnClick'");
        this.downDetailsView = view;
        // Debouncing drops quick repeat taps, so one press of back or menu reaches the listener
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.meun, "method 'OnClick'");
        this.menuView = view;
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
        SelectTripDetailsPopupWindow target = this.target;
        // Clearing target first makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // fillTripDetails writes to these fields, so it must not be called after they are nulled.
        target.mYearText = null;
        target.mMonthText = null;
        target.mStartAdress = null;
        target.mEndAdress = null;
        target.mNote = null;
        target.mIncomeTip = null;
        target.mIncomeTv = null;
        target.mWeightTv = null;
        target.mDaimaiTv = null;

        // Detaching the listeners stops the views from calling into the popup after unbind.
        this.downDetailsView.setOnClickListener(null);
        this.downDetailsView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.menuView.setOnClickListener(null);
        this.menuView = null;
    }
}
