/*
 * Connects the two image views of EpidemicPhotosAdapter's ViewHolder, close and imageView, to
 * their views in the inflated row, and clears them again on unbind.
 */
package com.renlator.app.view.adapter.other.home.epidemicarea;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class EpidemicPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EpidemicPhotosAdapter.ViewHolder target;

  @UiThread
  public EpidemicPhotosAdapter$ViewHolder_ViewBinding(EpidemicPhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change surfaces here.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpidemicPhotosAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.imageView = null;
  }
}
