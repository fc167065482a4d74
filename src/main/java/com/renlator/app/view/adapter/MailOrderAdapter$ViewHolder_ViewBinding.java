/*
 * Binds the views of one MailOrderAdapter row into the holder's fields and clears them again. The
 * constructor looks up each field by id in the row view, and unbind later sets the same fields to
 * null. Unbind may run only once per binding.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class MailOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private MailOrderAdapter.ViewHolder target;

  @UiThread
  public MailOrderAdapter$ViewHolder_ViewBinding(MailOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type, and
    // the quoted field name appears in the message, so the row layout must contain all these ids.
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'count'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);

    target.mFLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFLayout'", FrameLayout.class);
    // tripLayout is kept as a plain View, so no type check is done for it.
    target.tripLayout = Utils.findRequiredView(source, R.id.trip_layout, "field 'tripLayout'");
    target.tv_right_label = Utils.findRequiredViewAsType(source, R.id.tv_right_label, "field 'tv_right_label'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    MailOrderAdapter.ViewHolder target = this.target;
    // A second call fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startAddress = null;
    target.endAddress = null;
    target.date = null;
    target.count = null;
    target.image = null;
    target.status = null;
    target.name = null;
    target.headerImage = null;

    target.mFLayout = null;
    target.tripLayout = null;
    target.tv_right_label = null;
    target.tv_left = null;
    target.tv_right = null;
  }
}
