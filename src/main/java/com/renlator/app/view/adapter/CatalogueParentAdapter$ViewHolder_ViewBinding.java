package com.renlator.app.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

/**
 * Wires the views of a parent row by id. Line is looked up as a plain View, so any view type is
 * accepted there.
 */
public class CatalogueParentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CatalogueParentAdapter.ViewHolder target;

    @UiThread
    public CatalogueParentAdapter$ViewHolder_ViewBinding(CatalogueParentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.Line = Utils.findRequiredView(source, R.id.view, "field 'Line'");
        target.mCotent = Utils.findRequiredViewAsType(source, R.id.cotent_tv, "field 'mCotent'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mLayout'", RelativeLayout.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CatalogueParentAdapter.ViewHolder target = this.target;
        // Unbind is allowed only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Line = null;
        target.mCotent = null;
        target.mLayout = null;
        target.mCount = null;
    }
}
