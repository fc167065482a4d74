/*
 * Connects the seven view fields of a SelectTripAdapter.ViewHolder to the children of an inflated
 * trip row by id, and clears them again. Each lookup throws unless the id exists with the stated
 * type. unbind throws if called a second time, since it nulls the stored holder before clearing
 * the fields.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectTripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTripAdapter.ViewHolder target;

  @UiThread
  public SelectTripAdapter$ViewHolder_ViewBinding(SelectTripAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStart'", TextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEnd'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    target.verilly = Utils.findRequiredViewAsType(source, R.id.verilly, "field 'verilly'", LinearLayout.class);
    target.verifytv = Utils.findRequiredViewAsType(source, R.id.verifytv, "field 'verifytv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTripAdapter.ViewHolder target = this.target;
    // Because target is nulled first, the binding is single-use: a repeated unbind hits this check
    // rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYear = null;
    target.mMonth = null;
    target.mStart = null;
    target.mEnd = null;
    target.mNote = null;
    target.verilly = null;
    target.verifytv = null;
  }
}
