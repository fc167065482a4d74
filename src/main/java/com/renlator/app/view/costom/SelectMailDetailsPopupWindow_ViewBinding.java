/*
 * Connects SelectMailDetailsPopupWindow to its inflated layout. The constructor looks up each
 * required view, assigns it to the popup's fields and routes three clickable views to the popup's
 * OnClick; unbind reverses all of it. ButterKnife.bind finds this class by the popup's class name
 * plus the _ViewBinding suffix. The three view references are kept only so unbind can detach their
 * listeners.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectMailDetailsPopupWindow_ViewBinding implements Unbinder {
    private SelectMailDetailsPopupWindow target;

    private View viewDownDetails;
    private View viewBack;
    private View viewMenu;

    /**
     * Each lookup throws if the id is missing from source or the view has another type. A layout
     * change that drops or retypes one of these views therefore fails here, at bind time.
     */
    @UiThread
    public SelectMailDetailsPopupWindow_ViewBinding(final SelectMailDetailsPopupWindow target, View source) {
        this.target = target;

        View view;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAddress'", TextView.class);
        target.mEndAddress =Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAddress'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
        target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsprice, "field 'mGoodsPrice'", TextView.class);
        target.mTranisFee = Utils.findRequiredViewAsType(source, R.id.trainsfee, "field 'mTranisFee'", TextView.class);
        target.mHeJiPrice = Utils.findRequiredViewAsType(source, R.id.HeJiprce, "field 'mHeJiPrice'", TextView.class);
        target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weighttv, "field 'mWeightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.downdetails, "method 'OnClick'");
        viewDownDetails = view;
        // The debouncing listener drops a click that arrives before its posted re-enable has run
        // on the main thread. It then calls doClick with the clicked view, so OnClick can switch
        // on that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.meun, "method 'OnClick'");
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * May be called once; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is cleared first. The remaining steps work on
        // the local, and the binding no longer refers to the popup.
        SelectMailDetailsPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mStartAddress = null;
        target.mEndAddress = null;
        target.mNote = null;
        target.mGoodsPrice = null;
        target.mTranisFee = null;
        target.mHeJiPrice = null;
        target.mWeightTv = null;

        // Removing the listeners stops clicks from reaching a popup whose view fields are now
        // null.
        viewDownDetails.setOnClickListener(null);
        viewDownDetails = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
    }
}
