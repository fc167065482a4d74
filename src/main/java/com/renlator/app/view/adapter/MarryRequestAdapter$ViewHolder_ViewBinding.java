/*
 * Connects each view field of a MarryRequestAdapter.ViewHolder to its view inside one inflated
 * row, and clears those fields again later. The constructor looks up fourteen ids under the source
 * view and stores each one straight into the matching holder field. unbind may run once, after
 * which every one of those fields is null and the holder must not be used to draw.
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

public class MarryRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private MarryRequestAdapter.ViewHolder target;

  @UiThread
  public MarryRequestAdapter$ViewHolder_ViewBinding(MarryRequestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; an absent id
    // or another view type throws, with the quoted field name in the message.
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'end'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", ImageView.class);
    target.mCharImg = Utils.findRequiredViewAsType(source, R.id.char_img, "field 'mCharImg'", ImageView.class);
    // Kept as a plain View, so only the presence of line_view is checked, not its type.
    target.mLine = Utils.findRequiredView(source, R.id.line_view, "field 'mLine'");
    target.datatip = Utils.findRequiredViewAsType(source, R.id.datetip, "field 'datatip'", TextView.class);
    target.mTripNote = Utils.findRequiredViewAsType(source, R.id.tripnote, "field 'mTripNote'", TextView.class);
    target.mVerifyLly = Utils.findRequiredViewAsType(source, R.id.verilly, "field 'mVerifyLly'", LinearLayout.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarryRequestAdapter.ViewHolder target = this.target;
    // A repeated call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.year = null;
    target.month = null;
    target.start = null;
    target.end = null;
    target.header = null;
    target.name = null;
    target.apply = null;
    target.rating = null;
    target.mCharImg = null;
    target.mLine = null;
    target.datatip = null;
    target.mTripNote = null;
    target.mVerifyLly = null;
    target.tv_vip = null;
  }
}
