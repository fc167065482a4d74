/*
 * Connects the photo row's close and image fields to the views of an inflated row, and nulls them
 * on unbind. unbind may run only once per binding.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PublicationEvaluationPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublicationEvaluationPhotoAdapter.ViewHolder target;

  @UiThread
  public PublicationEvaluationPhotoAdapter$ViewHolder_ViewBinding(
      PublicationEvaluationPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    // The field imageView is bound to id image, so the field name and the id differ. Both views
    // must be ImageViews, or the lookup throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicationEvaluationPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.imageView = null;
  }
}
