/*
 * Binds the four row views of BandClassificationAdapter.ViewHolder from its row layout and clears
 * them on demand. ButterKnife.bind, called in the holder's constructor, reaches this class by its
 * name. The constructor fills each annotated field from source by id, and unbind sets those fields
 * back to null so the holder no longer references the views.
 */
package com.renlator.app.view.adapter.other.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BandClassificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; null after unbind, so a repeated unbind throws rather than silently
     * passing.
     */
    private BandClassificationAdapter.ViewHolder viewHolder;

    @UiThread
    public BandClassificationAdapter$ViewHolder_ViewBinding(BandClassificationAdapter.ViewHolder target, View source) {
        this.viewHolder = target;
        // Each lookup throws an exception naming the field if the id is absent or the view type
        // differs, so the row layout must contain all four ids.
        target.lin_class_item_root = Utils.findRequiredViewAsType(source, R.id.lin_class_item_root, "field 'lin_class_item_root'", RelativeLayout.class);
        target.tv_class_item = Utils.findRequiredViewAsType(source, R.id.tv_class_item, "field 'tv_class_item'", TextView.class);
        target.image_class_header = Utils.findRequiredViewAsType(source, R.id.image_class_header, "field 'image_class_header'", CircleImageView.class);
        target.tv_class_item_msg = Utils.findRequiredViewAsType(source, R.id.tv_class_item_msg, "field 'tv_class_item_msg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BandClassificationAdapter.ViewHolder target = this.viewHolder;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields are nulled, so any later unbind call takes the exception
            // branch.
            this.viewHolder = null;
            target.lin_class_item_root = null;
            target.tv_class_item = null;
            target.image_class_header = null;
            target.tv_class_item_msg = null;
        }
    }
}
