/*
 * Looks up each view of one TripFragmentAdapter.ViewHolder row in the inflated item view by
 * resource id and stores it in the holder's fields, then unbind() clears those same fields again.
 * The constructor needs a source view that holds every listed id, and the holder keeps the
 * references until unbind() is called, which may happen only once.
 */
package com.renlator.app.view.adapter.other.other_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; unbind() sets this to null so that a second call can be
     * detected.
     */
    private TripFragmentAdapter.ViewHolder target;

    @UiThread
    public TripFragmentAdapter$ViewHolder_ViewBinding(TripFragmentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing from source, or the view found is not of
        // the given class, Utils throws, and the description string names the field in the error
        // message.
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.Name_tv, "field 'mNameTv'", TextView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.Head_Img, "field 'mHeadImg'", ImageView.class);
        target.mRateImg = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRateImg'", ImageView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDate'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'mContent'", TextView.class);
        target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
        target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
        target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
        target.mImgLly = Utils.findRequiredViewAsType(source, R.id.imgLly, "field 'mImgLly'", LinearLayout.class);
        target.mTtyptv = Utils.findRequiredViewAsType(source, R.id.typetv, "field 'mTtyptv'", TextView.class);
        // mView1 is kept as a plain View, so no type is checked for it.
        target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
        target.mTaiDuTv = Utils.findRequiredViewAsType(source, R.id.taidutv, "field 'mTaiDuTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripFragmentAdapter.ViewHolder target = this.target;
        // A second unbind() finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the holder's own fields, so any later call fails at the
        // check above.
        this.target = null;

        target.mNameTv = null;
        target.mHeadImg = null;
        target.mRateImg = null;
        target.mDate = null;
        target.mContent = null;
        target.mImg1 = null;
        target.mImg2 = null;
        target.mImg3 = null;
        target.mImgLly = null;
        target.mTtyptv = null;
        target.mView1 = null;
        target.mTaiDuTv = null;
    }
}
