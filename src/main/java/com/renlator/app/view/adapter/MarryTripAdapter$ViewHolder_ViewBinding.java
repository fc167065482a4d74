/*
 * Connects each view field of a MarryTripAdapter.ViewHolder to its view inside one inflated row,
 * and clears those fields again later. The constructor resolves sixteen ids under the source view,
 * each into the matching holder field. unbind is allowed once and leaves every one of those fields
 * null, so the holder cannot draw afterwards without being bound again.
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

public class MarryTripAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind nulls it so that a second unbind can be told apart from the
   * first.
   */
  private MarryTripAdapter.ViewHolder target;

  @UiThread
  public MarryTripAdapter$ViewHolder_ViewBinding(MarryTripAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; an absent
    // view or a view of another type throws, naming the field from the quoted description.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'imageCount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.tip_invite, "field 'invite'", TextView.class);
    // These ids mix cases, such as Invited_Tip and Line_rel, and must match the layout exactly.
    target.mInvitedTip = Utils.findRequiredViewAsType(source, R.id.Invited_Tip, "field 'mInvitedTip'", TextView.class);
    target.mLineRel = Utils.findRequiredViewAsType(source, R.id.Line_rel, "field 'mLineRel'", RelativeLayout.class);
    target.mEcoLly = Utils.findRequiredViewAsType(source, R.id.ecolly, "field 'mEcoLly'", LinearLayout.class);
    target.mEcoTv = Utils.findRequiredViewAsType(source, R.id.ecotv, "field 'mEcoTv'", TextView.class);
    target.mEcoIv = Utils.findRequiredViewAsType(source, R.id.ecoicon, "field 'mEcoIv'", ImageView.class);
    target.mDaiMaiTv = Utils.findRequiredViewAsType(source, R.id.daimaibt, "field 'mDaiMaiTv'", TextView.class);
    target.mTripNote = Utils.findRequiredViewAsType(source, R.id.tripnote, "field 'mTripNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarryTripAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder stop referring to the row's views.
    target.month = null;
    target.day = null;
    target.startAddress = null;
    target.endAddress = null;
    target.image = null;
    target.imageCount = null;
    target.price = null;
    target.tip = null;
    target.invite = null;
    target.mInvitedTip = null;
    target.mLineRel = null;
    target.mEcoLly = null;
    target.mEcoTv = null;
    target.mEcoIv = null;
    target.mDaiMaiTv = null;
    target.mTripNote = null;
  }
}
