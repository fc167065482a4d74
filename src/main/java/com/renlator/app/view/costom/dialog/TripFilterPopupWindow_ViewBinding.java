/*
 * Connects the popup's annotated fields and handlers to the views of its inflated layout.
 * ButterKnife.bind(target, view) finds this class by the target's class name and calls its
 * constructor. The constructor looks up each view, stores it in the target's field, and attaches
 * text watchers and debounced click listeners that forward to the target's methods. The views and
 * watchers are also kept here so unbind can detach them and clear the target's fields; unbind can
 * run only once.
 */
package com.renlator.app.view.costom.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TripFilterPopupWindow_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private TripFilterPopupWindow target;

    /**
     * Kept only so unbind can remove exactly the listeners added here.
     */
    private View startTextView;
    private TextWatcher startTextWatcher;
    private View endTextView;
    private TextWatcher endTextWatcher;
    private View dateRelView;
    private View confirmView;
    private View clearView;

    @UiThread
    public TripFilterPopupWindow_ViewBinding(final TripFilterPopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the given description, when the id is missing from the
        // layout, so a renamed id fails at bind time rather than later.
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        view = Utils.findRequiredView(source, R.id.et_start_location, "field 'mStartText' and method \'onStartTextChanged\'");
        target.mStartText = Utils.castView(view, R.id.et_start_location, "field 'mStartText'", TextView.class);
        startTextView = view;
        // Only onTextChanged does anything; it passes its arguments in order to
        // onStartTextChanged.
        startTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onStartTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(startTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_end_location, "field 'mEndText' and method \'onEndTextChanged\'");
        target.mEndText = Utils.castView(view, R.id.et_end_location, "field 'mEndText'", TextView.class);
        endTextView = view;
        endTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEndTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(endTextWatcher);
        target.mStartTip = Utils.findRequiredViewAsType(source, R.id.starttip, "field 'mStartTip'", TextView.class);
        target.mEndTip = Utils.findRequiredViewAsType(source, R.id.endtip, "field 'mEndTip'", TextView.class);
        target.mOrderTip = Utils.findRequiredViewAsType(source, R.id.ordertip, "field 'mOrderTip'", TextView.class);
        target.mTypeTags = Utils.findRequiredViewAsType(source, R.id.tfl_type_tags, "field 'mTypeTags'", TagFlowLayout.class);

        view = Utils.findRequiredView(source, R.id.daterel, "field 'mDateRel' and method 'onClick'");
        target.mDateRel = Utils.castView(view, R.id.daterel, "field 'mDateRel'", LinearLayout.class);
        dateRelView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until a runnable it posts
        // to the main thread has run, so a fast double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStartDateTv = Utils.findRequiredViewAsType(source, R.id.startdatetv, "field 'mStartDateTv'", TextView.class);
        target.mStartWeek = Utils.findRequiredViewAsType(source, R.id.startweek, "field 'mStartWeek'", TextView.class);
        target.mEndDateTv = Utils.findRequiredViewAsType(source, R.id.enddatetv, "field 'mEndDateTv'", TextView.class);
        target.mEndWeek = Utils.findRequiredViewAsType(source, R.id.endweek, "field 'mEndWeek'", TextView.class);
        target.mWeekTip = Utils.findRequiredViewAsType(source, R.id.weektip, "field 'mWeekTip'", TextView.class);
        target.mWeekLine = Utils.findRequiredView(source, R.id.weekline, "field 'mWeekLine'");

        // Confirm and clear get no field, only the click forwarding.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method \'onClick\'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "method \'onClick\'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TripFilterPopupWindow target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mCTitleBar = null;
        target.mStartText = null;
        target.mEndText = null;
        target.mStartTip = null;
        target.mEndTip = null;
        target.mOrderTip = null;
        target.mTypeTags = null;

        target.mDateRel = null;
        target.mStartDateTv = null;
        target.mStartWeek = null;
        target.mEndDateTv = null;
        target.mEndWeek = null;
        target.mWeekTip = null;
        target.mWeekLine = null;

        ((TextView) startTextView).removeTextChangedListener(startTextWatcher);
        startTextWatcher = null;
        startTextView = null;
        ((TextView) endTextView).removeTextChangedListener(endTextWatcher);
        endTextWatcher = null;
        endTextView = null;
        dateRelView.setOnClickListener(null);
        dateRelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
