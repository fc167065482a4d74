/*
 * Butter Knife binder for HomeSenderFragment. The constructor looks up the list, the empty view,
 * the container and the two QMUI button layouts by id and assigns them to the fragment's fields,
 * then routes debounced clicks on both buttons to onClick. unbind clears the fields and listeners,
 * and because it clears target first, a second call throws.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class HomeSenderFragment_ViewBinding implements Unbinder {
    private HomeSenderFragment target;

    /**
     * Kept here so unbind can remove the click listeners after the fragment's fields have been set
     * to null.
     */
    private View linkRelView;
    private View postRelView;

    @UiThread
    public HomeSenderFragment_ViewBinding(final HomeSenderFragment target, View source) {
        this.target = target;

        target.mRecyckerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyckerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.EmptyView, "field 'mEmptyView'", LinearLayout.class);
        target.mContainer =  Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        // Each button is fetched once as a plain View and then cast, so the same instance is
        // stored in the field, bound to onClick and later unbound.
        View columnView = Utils.findRequiredView(source, R.id.LinkRell, "field 'mLinkRel' and method 'onClick'");
        target.mLinkRel = Utils.castView(columnView, R.id.LinkRell, "field 'mLinkRel'", QMUILinearLayout.class);
        linkRelView = columnView;
        columnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View recoveryView = Utils.findRequiredView(source, R.id.PostRell, "field 'mPostRel' and method 'onClick'");
        target.mPostRel = Utils.castView(recoveryView, R.id.PostRell, "field 'mPostRel'", QMUILinearLayout.class);
        postRelView = recoveryView;
        recoveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Fields are cleared before the listeners. Both click views are then detached so they no
        // longer call into the fragment.
        HomeSenderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyckerView = null;
        target.mEmptyView = null;
        target.mContainer = null;
        target.mLinkRel = null;
        target.mPostRel = null;

        linkRelView.setOnClickListener(null);
        linkRelView = null;
        postRelView.setOnClickListener(null);
        postRelView = null;
    }
}
