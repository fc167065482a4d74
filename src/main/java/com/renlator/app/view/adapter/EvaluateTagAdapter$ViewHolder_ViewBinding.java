/*
 * Binds the holder's mBt field to the view with id bt inside a tag row, and sets it back to null
 * on unbind. The binding keeps its holder only until unbind, so unbind may run only once.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class EvaluateTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateTagAdapter.ViewHolder holder;

  @UiThread
  public EvaluateTagAdapter$ViewHolder_ViewBinding(EvaluateTagAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // findRequiredViewAsType throws instead of returning null, so a row layout without a bt
    // TextView fails when the holder is built.
    target.mBt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateTagAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mBt = null;
  }
}
