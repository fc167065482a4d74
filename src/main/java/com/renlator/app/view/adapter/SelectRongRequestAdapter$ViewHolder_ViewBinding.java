/*
 * Wires eight views of a request selection row holder to the ids of the row layout: price, total
 * value, start and end address, note, the app's CheckBox widget, image and root layout. Each is
 * looked up as a required view of the given type, so a missing or mistyped view fails when the
 * holder is built. unbind releases the holder and then nulls all eight fields, and a second call
 * throws IllegalStateException.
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
import com.renlator.app.view.costom.weight.CheckBox;

public class SelectRongRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectRongRequestAdapter.ViewHolder viewHolder;

  @UiThread
  public SelectRongRequestAdapter$ViewHolder_ViewBinding(SelectRongRequestAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTotalValue = Utils.findRequiredViewAsType(source, R.id.totalvalue, "field 'mTotalValue'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStart'", TextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEnd'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    // Uses the app's own CheckBox class, which has to match the view type declared under this id.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    target.Iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'Iv'", ImageView.class);
    target.mLLY = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mLLY'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRongRequestAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;
    viewHolder.mPrice = null;
    viewHolder.mTotalValue = null;
    viewHolder.mStart = null;
    viewHolder.mEnd = null;
    viewHolder.mNote = null;
    viewHolder.mCheck = null;
    viewHolder.Iv = null;
    viewHolder.mLLY = null;
  }
}
