/*
 * Looks up the five views of one child catalogue row by id and stores them in a
 * CatalogueChildAdapter.ViewHolder, then nulls those fields in unbind. Each lookup throws an
 * exception naming the field if the row layout lacks that id or the view has another type.
 */
package com.renlator.app.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class CatalogueChildAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CatalogueChildAdapter.ViewHolder target;

    @UiThread
    public CatalogueChildAdapter$ViewHolder_ViewBinding(CatalogueChildAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCotent = Utils.findRequiredViewAsType(source, R.id.cotent_tv, "field 'mCotent'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCount'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mLayout'", RelativeLayout.class);
        target.mRemoveic = Utils.findRequiredViewAsType(source, R.id.remove, "field 'mRemoveic'", ImageView.class);
        target.mAddic = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAddic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CatalogueChildAdapter.ViewHolder target = this.target;
        // Guards against double unbinding, and the target reference is dropped before its fields,
        // so a repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCotent = null;
        target.mCount = null;
        target.mLayout = null;
        target.mRemoveic = null;
        target.mAddic = null;
    }
}
