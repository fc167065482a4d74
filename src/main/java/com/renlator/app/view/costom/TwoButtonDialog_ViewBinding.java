/*
 * Connects a TwoButtonDialog to its layout. It finds the title, content, left and right views,
 * stores them in the dialog's fields, and routes taps on both buttons to the dialog's onClick.
 * unbind reverses this by clearing the fields and the click listeners, and only the first call
 * succeeds.
 */
package com.renlator.app.view.costom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TwoButtonDialog_ViewBinding implements Unbinder {
    private TwoButtonDialog target;
    /**
     * Kept so that unbind can detach the listeners from the same views.
     */
    private View leftView;
    private View rightView;

    @UiThread
    public TwoButtonDialog_ViewBinding(TwoButtonDialog target1) {
        // Views are looked up in the window's decor view, so the dialog's content view must
        // already be set.
        this(target1, target1.getWindow().getDecorView());
    }

    @UiThread
    public TwoButtonDialog_ViewBinding(final TwoButtonDialog target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        // The required lookup fails if the id is absent, and castView fails if the view is not a
        // TextView.
        View view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onClick'");
        target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", TextView.class);
        leftView = view;
        // The debouncing listener ignores clicks that arrive while an earlier one is still being
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onClick'");
        target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoButtonDialog target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
        target.mLeft = null;
        target.mRight = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
