/*
 * Finds the five views of a Stamp_Adapter row by id, stores them in the holder's fields, and nulls
 * them again on unbind. Each instance can be unbound only once.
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

public class Stamp_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Stamp_Adapter.ViewHolder target;

  @UiThread
  public Stamp_Adapter$ViewHolder_ViewBinding(Stamp_Adapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at lookup time and names the field.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mFen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'mFen'", TextView.class);
    target.mExpireImg = Utils.findRequiredViewAsType(source, R.id.expireImg, "field 'mExpireImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Stamp_Adapter.ViewHolder target = this.target;
    // target is cleared before the view fields, so repeating unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mScore = null;
    target.mDate = null;
    target.mFen = null;
    target.mExpireImg = null;
  }
}
