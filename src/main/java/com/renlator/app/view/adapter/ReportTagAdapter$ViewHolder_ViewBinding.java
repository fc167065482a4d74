/*
 * Binds the two views of a report tag row holder by id and clears them again. The constructor
 * fills the holder's check box and root layout from the inflated row. unbind drops its own holder
 * reference before nulling those fields, so a second unbind call throws IllegalStateException.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class ReportTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportTagAdapter.ViewHolder viewHolder;

  @UiThread
  public ReportTagAdapter$ViewHolder_ViewBinding(ReportTagAdapter.ViewHolder target, View source) {
    this.viewHolder = target;
    target.mBt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBt'", CheckBox.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTagAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;
    viewHolder.mBt = null;
    viewHolder.mRootView = null;
  }
}
