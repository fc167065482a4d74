/*
 * Binds the name text view and image view of a selection row holder by id, and fails at once if
 * either view is missing or has another type. unbind clears the stored holder first and then both
 * fields, so calling it twice throws IllegalStateException.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectHuiLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectHuiLvAdapter.ViewHolder viewHolder;

  @UiThread
  public SelectHuiLvAdapter$ViewHolder_ViewBinding(SelectHuiLvAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHuiLvAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;
    viewHolder.mName = null;
    viewHolder.mImg = null;
  }
}
