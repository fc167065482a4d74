/*
 * Wires SelectRefundReasonPopupWindow to its inflated layout. Six clickable views (the four reason
 * rows, the finish button and the close icon) route their clicks to the popup's Onclick. The four
 * check boxes and four labels are gathered into the popup's two lists. unbind undoes both, and
 * only once.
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
import com.renlator.app.view.costom.weight.CheckBox;

public class SelectRefundReasonPopupWindow_ViewBinding implements Unbinder {
    private SelectRefundReasonPopupWindow target;

    /**
     * Kept so unbind can remove each click listener.
     */
    private View viewReasonLayout1;
    private View viewReasonLayout2;
    private View viewReasonLayout3;
    private View viewReasonLayout4;
    private View viewFinish;
    private View viewClose;

    /**
     * Each required lookup throws if its id is absent from source or the view has another type. A
     * missing reason row, box or label therefore fails during bind rather than on a later click.
     */
    @UiThread
    public SelectRefundReasonPopupWindow_ViewBinding(final SelectRefundReasonPopupWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reson_layout1, "method 'Onclick'");
        viewReasonLayout1 = view;
        // The debouncing wrapper drops a click that comes before its posted re-enable has run on
        // the main thread. This keeps a quick double tap, for example on finish, from calling
        // Onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reson_layout2, "method 'Onclick'");
        viewReasonLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reson_layout3, "method 'Onclick'");
        viewReasonLayout3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reson_layout4, "method 'Onclick'");
        viewReasonLayout4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_bt, "method 'Onclick'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_close, "method 'Onclick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // listFilteringNull skips null entries, but the required lookups throw instead of
        // returning null. Each list therefore holds four views in id order, and index i in
        // checkBoxes pairs with index i in tvlist, which selectReason and the finish handler rely
        // on.
        target.checkBoxes = Utils.listFilteringNull(new CheckBox[]{
                Utils.findRequiredViewAsType(source, R.id.check_reson1, "field 'checkBoxes'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.check_reson2, "field 'checkBoxes'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.check_reson3, "field 'checkBoxes'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.check_reson4, "field 'checkBoxes'", CheckBox.class)});
        target.tvlist = Utils.listFilteringNull(new TextView[]{
                Utils.findRequiredViewAsType(source, R.id.tv_reson1, "field 'tvlist'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_reson2, "field 'tvlist'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_reson3, "field 'tvlist'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_reson4, "field 'tvlist'", TextView.class)});
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRefundReasonPopupWindow target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The lists are cleared together with the click listeners below, so no click can reach
        // Onclick or selectReason once the lists are null.
        target.checkBoxes = null;
        target.tvlist = null;

        viewReasonLayout1.setOnClickListener(null);
        viewReasonLayout1 = null;
        viewReasonLayout2.setOnClickListener(null);
        viewReasonLayout2 = null;
        viewReasonLayout3.setOnClickListener(null);
        viewReasonLayout3 = null;
        viewReasonLayout4.setOnClickListener(null);
        viewReasonLayout4 = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
