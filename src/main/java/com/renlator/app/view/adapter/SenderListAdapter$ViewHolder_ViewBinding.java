/*
 * Looks up the eight views of a SenderListAdapter row by resource id and stores them in the
 * holder's fields, then clears those fields again on unbind. The constructor has to run on the
 * inflated row before any of the holder's view fields are read, and each instance can be unbound
 * only once.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SenderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SenderListAdapter.ViewHolder target;

  @UiThread
  public SenderListAdapter$ViewHolder_ViewBinding(SenderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the found view has
    // another type, so removing or retyping one of these ids in the layout makes row creation
    // fail.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
    target.mImg_RecyclerView = Utils.findRequiredViewAsType(source, R.id.Img_RecyclerView, "field 'mImg_RecyclerView'", RecyclerView.class);
    target.mStart_address = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStart_address'", TextView.class);
    target.mEnd_address = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEnd_address'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.Details, "field 'mDetails'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mImgBt = Utils.findRequiredViewAsType(source, R.id.ImgBt, "field 'mImgBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenderListAdapter.ViewHolder target = this.target;
    // The target reference is nulled before the fields, so a second unbind call lands here and
    // throws instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mImg_RecyclerView = null;
    target.mStart_address = null;
    target.mEnd_address = null;
    target.mDate = null;
    target.mDetails = null;
    target.mPrice = null;
    target.mImgBt = null;
  }
}
