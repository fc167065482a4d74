/*
 * Binds the close and imageView fields of a photo holder to the views with ids close and image,
 * and sets both back to null on unbind. The holder reference is dropped on the first unbind, so a
 * second call throws.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class EvalutePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvalutePhotoAdapter.ViewHolder holder;

  @UiThread
  public EvalutePhotoAdapter$ViewHolder_ViewBinding(EvalutePhotoAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if its id is missing or the view is not an ImageView, so the photo row
    // layout must contain both views.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalutePhotoAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.close = null;
    holder.imageView = null;
  }
}
