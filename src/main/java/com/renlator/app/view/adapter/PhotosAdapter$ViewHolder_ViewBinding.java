/*
 * Wires a PhotosAdapter.ViewHolder's close and imageView fields to the ImageViews with ids close
 * and image under the given source view. unbind later nulls both fields and may run only once per
 * binding.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotosAdapter.ViewHolder target;

  @UiThread
  public PhotosAdapter$ViewHolder_ViewBinding(PhotosAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails the construction when a view is absent or not an
    // ImageView, so both fields are set once this returns.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.imageView = null;
  }
}
