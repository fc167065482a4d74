/*
 * Connects the nine view fields of BbsEvaluateListAdapter.ViewHolder to views in an inflated row
 * and clears them on unbind. The constructor assigns each field by looking up its id in the source
 * view. unbind nulls the fields and forgets the holder, so a second call throws.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class BbsEvaluateListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BbsEvaluateListAdapter.ViewHolder holder;

    @UiThread
    public BbsEvaluateListAdapter$ViewHolder_ViewBinding(BbsEvaluateListAdapter.ViewHolder target, View source) {
        this.holder = target;
        // Each lookup throws if the id is missing or the view's type does not match; the quoted
        // text names the field in the message.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'mImg'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mDetails = Utils.findRequiredViewAsType(source, R.id.Details, "field 'mDetails'", TextView.class);
        target.mZan2 = Utils.findRequiredViewAsType(source, R.id.zanview, "field 'mZan2'", TextView.class);
        // The reply area, its two preview lines and the "look more" line, which the adapter shows
        // or hides depending on the number of replies.
        target.mCommentLLY = Utils.findRequiredViewAsType(source, R.id.commentLLY, "field 'mCommentLLY'", LinearLayout.class);
        target.mComment1 = Utils.findRequiredViewAsType(source, R.id.comment1, "field 'mComment1'", TextView.class);
        target.mComment2 = Utils.findRequiredViewAsType(source, R.id.comment2, "field 'mComment2'", TextView.class);
        target.mLookMore = Utils.findRequiredViewAsType(source, R.id.lookmore, "field 'mLookMore'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BbsEvaluateListAdapter.ViewHolder holder = this.holder;
        if (holder != null) {
            // The stored holder is cleared before the fields, so a repeated unbind reaches the
            // exception below.
            this.holder = null;
            holder.mImg = null;
            holder.mName = null;
            holder.mDate = null;
            holder.mDetails = null;
            holder.mZan2 = null;
            holder.mCommentLLY = null;
            holder.mComment1 = null;
            holder.mComment2 = null;
            holder.mLookMore = null;
            return;
        }
        // Reached only when unbind is called again after the fields were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
