/*
 * Connects TripOrderAdapter.ViewHolder fields to views in one trip row and disconnects them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name, and
 * the constructor fills each annotated field from the row view. unbind nulls the same fields so
 * the holder no longer keeps the views, and it may run only once per binding.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CImageView;

public class TripOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripOrderAdapter.ViewHolder target;

  @UiThread
  public TripOrderAdapter$ViewHolder_ViewBinding(TripOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type, so layout and field types must match.
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.renlatorId = Utils.findRequiredViewAsType(source, R.id.renlator_id, "field 'renlatorId'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.Share_img, "field 'mShareImg'", ImageView.class);
    target.mLockImg = Utils.findRequiredViewAsType(source, R.id.Lock_img, "field 'mLockImg'", ImageView.class);
    target.mLock_rel = Utils.findRequiredViewAsType(source, R.id.lock_rel, "field 'mLock_rel'", RelativeLayout.class);
    target.mLock_tv = Utils.findRequiredViewAsType(source, R.id.lock_tv, "field 'mLock_tv'", TextView.class);
    // The avatar strip is looked up as the app's own CImageView type, so the layout must use that
    // class for this id.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.images, "field 'imageView'", CImageView.class);
    target.mVerifyLly = Utils.findRequiredViewAsType(source, R.id.verilly, "field 'mVerifyLly'", LinearLayout.class);
    target.mVerifyTv = Utils.findRequiredViewAsType(source, R.id.verifytv, "field 'mVerifyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local variable first so the field can be cleared before the
    // holder's views are nulled.
    TripOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set here must match one assigned in the constructor, or a view reference stays
    // behind.
    target.year = null;
    target.month = null;
    target.renlatorId = null;
    target.startAddress = null;
    target.endAddress = null;
    target.startDate = null;
    target.mShareImg = null;
    target.mLockImg = null;
    target.mLock_rel = null;
    target.mLock_tv = null;
    target.imageView = null;
    target.mVerifyLly = null;
    target.mVerifyTv = null;
  }
}
