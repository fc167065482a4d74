/*
 * Connects RequestFilterPopupWindow's annotated fields and handlers to the views of its layout,
 * and undoes that in unbind. The constructor finds each required view by id and assigns the four
 * view fields. It attaches text watchers that forward onTextChanged to the window's start and end
 * handlers, and sets debouncing click listeners that send confirm and clear clicks to onClick. The
 * views and watchers are kept in fields so unbind can remove exactly those listeners.
 */
package com.renlator.app.view.costom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RequestFilterPopupWindow_ViewBinding implements Unbinder {
    private RequestFilterPopupWindow target;

    private View startTextView;
    private TextWatcher startTextWatcher;
    private View endTextView;
    private TextWatcher endTextWatcher;
    private View confirmView;
    private View clearView;

    @UiThread
    public RequestFilterPopupWindow_ViewBinding(final RequestFilterPopupWindow target, View source) {
        this.target = target;

        View view;
        target.mTypeTags = Utils.findRequiredViewAsType(source, R.id.tfl_type_tags, "field 'mTypeTags'", TagFlowLayout.class);
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        view = Utils.findRequiredView(source, R.id.et_start_location, "field 'mStartText' and method 'onStartTextChanged'");
        target.mStartText = Utils.castView(view, R.id.et_start_location, "field 'mStartText'", TextView.class);
        startTextView = view;
        // Only onTextChanged forwards; the before and after callbacks stay empty, matching the
        // TEXT_CHANGED callback declared on the handlers.
        startTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onStartTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(startTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_end_location, "field 'mEndText' and method 'onEndTextChanged'");
        target.mEndText = Utils.castView(view, R.id.et_end_location, "field 'mEndText'", TextView.class);
        endTextView = view;
        endTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEndTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(endTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmView = view;
        // The debouncing listener ignores a click that arrives before the main thread has run
        // again since the previous one, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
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
        RequestFilterPopupWindow target = this.target;
        // A second unbind throws, because target is cleared on the first call before anything else
        // is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the window's view fields, then detaches the watchers and click listeners so the
        // views no longer reference the window.
        target.mTypeTags = null;
        target.mCTitleBar = null;
        target.mStartText = null;
        target.mEndText = null;

        ((TextView) startTextView).removeTextChangedListener(startTextWatcher);
        startTextWatcher = null;
        startTextView = null;
        ((TextView) endTextView).removeTextChangedListener(endTextWatcher);
        endTextWatcher = null;
        endTextView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
