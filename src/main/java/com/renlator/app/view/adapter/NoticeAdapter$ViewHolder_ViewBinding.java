/*
 * Connects the views of one notice row to the fields of NoticeAdapter.ViewHolder, and later
 * disconnects them. The constructor looks up each view by id in the inflated row and stores it on
 * the holder. ButterKnife's required lookups throw if a view is missing or has the wrong class.
 * unbind nulls every field and the stored holder, so it may run only once for each binding.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NoticeAdapter.ViewHolder viewHolder;

    @UiThread
    public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder target, View source) {
        this.viewHolder = target;
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mData = Utils.findRequiredViewAsType(source, R.id.data, "field 'mData'", TextView.class);
        target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", TextView.class);
        // The red dot is looked up without a type check, because the holder stores it as a plain
        // View.
        target.mDot = Utils.findRequiredView(source, R.id.Reddot, "field 'mDot'");
        target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.user_lly, "field 'mUserLayout'", LinearLayout.class);
        target.mDetailsTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'mDetailsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeAdapter.ViewHolder target = this.viewHolder;
        if(target == null) {
            // A second unbind finds the holder already null and throws rather than silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            target.image = null;
            target.mTitle = null;
            target.mData = null;
            target.mNotice = null;
            target.mDot = null;
            target.mUserLayout = null;
            target.mDetailsTv = null;
        }
    }
}
