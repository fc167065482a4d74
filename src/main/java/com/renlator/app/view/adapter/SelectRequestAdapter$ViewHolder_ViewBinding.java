/*
 * Wires the nine views of a request selection row holder to the ids in the row layout: price,
 * total value, start and end address, note, the app's own CheckBox widget, image, root layout and
 * the applied label. The constructor looks each one up as a required view of the given type, so a
 * layout lacking any of these ids fails when the holder is built. unbind forgets the holder, then
 * nulls all nine fields, and throws IllegalStateException if it is called again.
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

public class SelectRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectRequestAdapter.ViewHolder viewHolder;

  @UiThread
  public SelectRequestAdapter$ViewHolder_ViewBinding(SelectRequestAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTotalValue = Utils.findRequiredViewAsType(source, R.id.totalvalue, "field 'mTotalValue'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStart'", TextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEnd'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    // The check box type is the app's CheckBox widget from the costom.weight package, not
    // android.widget.CheckBox, and it must match the view declared in the layout.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    target.Iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'Iv'", ImageView.class);
    target.mLLY = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mLLY'", LinearLayout.class);
    target.mAppliedTv = Utils.findRequiredViewAsType(source, R.id.applied_tv, "field 'mAppliedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRequestAdapter.ViewHolder viewHolder = this.viewHolder;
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
    viewHolder.mAppliedTv = null;
  }
}
