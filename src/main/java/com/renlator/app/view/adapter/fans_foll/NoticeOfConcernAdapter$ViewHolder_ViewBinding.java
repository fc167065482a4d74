/*
 * Wires the row views of NoticeOfConcernAdapter.ViewHolder to the views found in its inflated
 * layout, and releases them again. The constructor looks up each view by resource id in source and
 * stores it in the holder. unbind later nulls those same fields, so it must follow construction
 * and may run only once.
 */
package com.renlator.app.view.adapter.fans_foll;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeOfConcernAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private NoticeOfConcernAdapter.ViewHolder viewHolder;

    @UiThread
    public NoticeOfConcernAdapter$ViewHolder_ViewBinding(NoticeOfConcernAdapter.ViewHolder target, View source) {
        this.viewHolder = target;
        // Required lookup: ButterKnife throws if the id is missing or the view has another type,
        // naming the field in the message.
        target.mUserImg = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mUserImg'", CircleImageView.class);
        target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
        target.tv_foll = Utils.findRequiredViewAsType(source, R.id.tv_foll, "field 'tv_foll'", TextView.class);
        target.tv_chuxing_label = Utils.findRequiredViewAsType(source, R.id.tv_chuxing_label, "field 'tv_chuxing_label'", TextView.class);
        // Reddot is kept as a plain View, so only its presence is checked and not its type.
        target.Reddot = Utils.findRequiredView(source, R.id.Reddot, "field 'Reddot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeOfConcernAdapter.ViewHolder target = this.viewHolder;
        if(target == null) {
            // A second unbind call lands here because the first call cleared viewHolder.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            target.mUserImg = null;
            target.tv_header_title = null;
            target.tv_foll = null;
            target.tv_chuxing_label = null;
            target.Reddot = null;
        }
    }
}
