/*
 * Finds the nine views of a TripAdapter row by id and stores them in the holder's fields. This
 * includes the custom CImageView avatar strip, the verification layout and the partner badge.
 * unbind nulls them all and can run only once per instance.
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
import com.renlator.app.view.costom.CImageView;

public class TripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripAdapter.ViewHolder target;

  @UiThread
  public TripAdapter$ViewHolder_ViewBinding(TripAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the row or the view has a
    // different type, so the row layout must keep every one of these ids.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImg'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.images, "field 'imageView'", CImageView.class);
    target.datatip = Utils.findRequiredViewAsType(source, R.id.datetip, "field 'datatip'", TextView.class);
    target.mVeriLly = Utils.findRequiredViewAsType(source, R.id.verilly, "field 'mVeriLly'", LinearLayout.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.date = null;
    target.startAddress = null;
    target.endAddress = null;
    target.chat = null;
    target.imageView = null;
    target.datatip = null;
    target.mVeriLly = null;
    target.tv_vip = null;
  }
}
