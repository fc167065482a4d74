/*
 * Finds the three views of a Stampfragment_Adapter grid cell by id, stores them in the holder's
 * fields, and nulls them on unbind. Each instance can be unbound only once.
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

public class Stampfragment_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Stampfragment_Adapter.ViewHolder target;

  @UiThread
  public Stampfragment_Adapter$ViewHolder_ViewBinding(Stampfragment_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mFen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'mFen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Stampfragment_Adapter.ViewHolder target = this.target;
    // Because target is cleared first, a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mScore = null;
    target.mFen = null;
  }
}
