/*
 * Connects five view fields of BbsListAdapter.ViewHolder to views in an inflated row and clears
 * them on unbind. The constructor fills each field by id. unbind nulls the fields and drops the
 * holder reference, so calling it twice throws IllegalStateException.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class BbsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BbsListAdapter.ViewHolder holder;

    @UiThread
    public BbsListAdapter$ViewHolder_ViewBinding(BbsListAdapter.ViewHolder target, View source) {
        this.holder = target;
        // findRequiredViewAsType fails with a message naming the field if the id is missing or has
        // the wrong view type.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.image_left_header = Utils.findRequiredViewAsType(source, R.id.image_left_header, "field 'image_left_header'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BbsListAdapter.ViewHolder holder = this.holder;
        if (holder != null) {
            // The holder reference is cleared first, so the null check catches a repeated unbind.
            this.holder = null;
            holder.img1 = null;
            holder.img2 = null;
            holder.mTitle = null;
            holder.mDate = null;
            holder.image_left_header = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
