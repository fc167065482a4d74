/*
 * Binds the seven views of one trip request row onto a TripDetailRequestAdapter.ViewHolder and
 * clears them in unbind. Each lookup requires both the id and the stated view type, and otherwise
 * throws an exception that names the field. The target is nulled before its fields, so a repeated
 * unbind throws IllegalStateException.
 */
package com.renlator.app.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripDetailRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TripDetailRequestAdapter.ViewHolder target;

    @UiThread
    public TripDetailRequestAdapter$ViewHolder_ViewBinding(TripDetailRequestAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field names appear only in error messages, so they must match the ViewHolder
        // fields for a failure to point at the right view.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.iamge = Utils.findRequiredViewAsType(source, R.id.image, "field 'iamge'", ImageView.class);
        target.iamgeCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'iamgeCount'", TextView.class);
        target.headerIamge = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerIamge'", ImageView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
        target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripDetailRequestAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.price = null;
        target.iamge = null;
        target.iamgeCount = null;
        target.headerIamge = null;
        target.detail = null;
        target.accept = null;
    }
}
