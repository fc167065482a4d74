/*
 * Binder that fills the view fields of a HomeTabTripAdapter.ViewHolder from one item view and
 * clears them again. The constructor looks up each id in the source view and casts the result to
 * the field's type. unbind nulls every field and may run only once.
 */
package com.renlator.app.mvvm.adapter;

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

public class HomeTabTripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTabTripAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has another
   * type. The quoted field name only feeds that error message.
   */
  @UiThread
  public HomeTabTripAdapter$ViewHolder_ViewBinding(HomeTabTripAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.renlatorId = Utils.findRequiredViewAsType(source, R.id.renlator_id, "field 'renlatorId'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    // Resource ids must match the layout names exactly, including the capitals in Share_img and
    // Lock_img.
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.Share_img, "field 'mShareImg'", ImageView.class);
    target.mLockImg = Utils.findRequiredViewAsType(source, R.id.Lock_img, "field 'mLockImg'", ImageView.class);
    target.mLock_rel = Utils.findRequiredViewAsType(source, R.id.lock_rel, "field 'mLock_rel'", RelativeLayout.class);
    target.mLock_tv = Utils.findRequiredViewAsType(source, R.id.lock_tv, "field 'mLock_tv'", TextView.class);
    // The images view is cast to the custom CImageView, so the layout must declare that class or a
    // subclass there.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.images, "field 'imageView'", CImageView.class);
    target.mVerifyLly = Utils.findRequiredViewAsType(source, R.id.verilly, "field 'mVerifyLly'", LinearLayout.class);
    target.mVerifyTv = Utils.findRequiredViewAsType(source, R.id.verifytv, "field 'mVerifyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabTripAdapter.ViewHolder target = this.target;
    // A second unbind throws here. Clearing this.target first is what marks the binder as already
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the bound child views.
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
