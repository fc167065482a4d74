/*
 * Connects the six view fields of BbsEvaluateItemListAdapter.ViewHolder to views in an inflated
 * row and later clears them. ButterKnife.bind, called from the holder's constructor, builds this
 * class. The constructor looks up each id in the source view and assigns it to the holder, and
 * unbind nulls the same fields. Each binding can be unbound only once.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class BbsEvaluateItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BbsEvaluateItemListAdapter.ViewHolder holder;

    @UiThread
    public BbsEvaluateItemListAdapter$ViewHolder_ViewBinding(BbsEvaluateItemListAdapter.ViewHolder target, View source) {
        this.holder = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'mImg'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mDetails = Utils.findRequiredViewAsType(source, R.id.Details, "field 'mDetails'", TextView.class);
        target.mZan2 = Utils.findRequiredViewAsType(source, R.id.zanview, "field 'mZan2'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BbsEvaluateItemListAdapter.ViewHolder holder = this.holder;
        if (holder != null) {
            // Dropping the stored holder first makes a second unbind call fall through to the
            // exception below.
            this.holder = null;
            holder.mImg = null;
            holder.mName = null;
            holder.mDate = null;
            holder.mDetails = null;
            holder.mZan2 = null;
            holder.mRootView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
