/*
 * Connects SelectStampPopupWindow to its inflated layout. The constructor looks up the list,
 * no-data, scroll, tip, offset and container views. It also routes clicks on the sure button,
 * close icon and explain text to the popup's OnClick. The sure button is both a bound TextView
 * field and a click source, so it is found once and then cast. unbind clears every field and
 * listener and may be called only once.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectStampPopupWindow_ViewBinding implements Unbinder {
    private SelectStampPopupWindow target;
    private View sureView;
    private View closeView;
    private View explainView;

    @UiThread
    public SelectStampPopupWindow_ViewBinding(final SelectStampPopupWindow target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'mNoData'", LinearLayout.class);
        // The description names both the field and the method, so if surebt is missing from the
        // layout the exception mentions both.
        view = Utils.findRequiredView(source, R.id.surebt, "field 'mSure' and method 'OnClick'");
        // castView checks that the view found is a TextView and throws if the layout uses another
        // type.
        target.mSure = Utils.castView(view, R.id.surebt, "field 'mSure'", TextView.class);
        this.sureView = view;
        // Each click listener is debouncing, so quick repeat taps do not reach OnClick twice, for
        // example confirming the stamps twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mContentRel = Utils.findRequiredViewAsType(source, R.id.ContentRel, "field 'mContentRel'", RelativeLayout.class);
        // mLine is declared as a plain View, so no type check is made.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mRecyLly = Utils.findRequiredViewAsType(source, R.id.recy_lly, "field 'mRecyLly'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nscrollerview, "field 'scrollView'", NestedScrollView.class);
        target.mStampTipTv = Utils.findRequiredViewAsType(source, R.id.stamp_tiptv, "field 'mStampTipTv'", TextView.class);
        target.mStampDiKou = Utils.findRequiredViewAsType(source, R.id.stamp_dikoutv, "field 'mStampDiKou'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageView_close, "method 'OnClick'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.explaintv, "method 'OnClick'");
        this.explainView = view;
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
        SelectStampPopupWindow target = this.target;
        // Clearing target first makes a second unbind throw rather than act on views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled here, so popup methods that touch these views must not run
        // after unbind.
        target.mRecyclerView = null;
        target.mNoData = null;
        target.mSure = null;
        target.mContentRel = null;
        target.mLine = null;
        target.mRecyLly = null;
        target.scrollView = null;
        target.mStampTipTv = null;
        target.mStampDiKou = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the popup.
        this.sureView.setOnClickListener(null);
        this.sureView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.explainView.setOnClickListener(null);
        this.explainView = null;
    }
}
