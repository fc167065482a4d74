/*
 * Connects the three view fields of a Send_Img_Adapter.ViewHolder to an inflated image row by id,
 * and clears them on unbind. Lookups throw if an id is missing or its view has another type, and
 * unbind throws if the binding was already cleared.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.widget.XCRoundRectImageView;

public class Send_Img_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Send_Img_Adapter.ViewHolder target;

  @UiThread
  public Send_Img_Adapter$ViewHolder_ViewBinding(Send_Img_Adapter.ViewHolder target, View source) {
    this.target = target;

    // The view with id iv must be an XCRoundRectImageView in the layout, not just any ImageView.
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", XCRoundRectImageView.class);
    target.mlayout1 = Utils.findRequiredViewAsType(source, R.id.lly1, "field 'mlayout1'", LinearLayout.class);
    target.mlayout2 = Utils.findRequiredViewAsType(source, R.id.lly2, "field 'mlayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Send_Img_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miv = null;
    target.mlayout1 = null;
    target.mlayout2 = null;
  }
}
