/*
 * Fills the six view fields of a CarrierDrtailsAdapter.ViewHolder from the inflated row, and
 * empties them again on unbind. Every lookup happens once, in the constructor. unbind clears the
 * stored target before nulling the fields, so it can run only once.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class CarrierDrtailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarrierDrtailsAdapter.ViewHolder target;

  @UiThread
  public CarrierDrtailsAdapter$ViewHolder_ViewBinding(CarrierDrtailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view
    // found has another type.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mLayout'", FrameLayout.class);
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImg'", ImageView.class);
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mShape_rel = Utils.findRequiredViewAsType(source, R.id.container, "field 'mShape_rel'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierDrtailsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mLayout = null;
    target.mHeaderImg = null;
    target.mTypeIcon = null;
    target.mName = null;
    target.mShape_rel = null;
  }
}
