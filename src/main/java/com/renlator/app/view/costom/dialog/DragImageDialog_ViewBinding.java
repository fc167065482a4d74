/*
 * Connects DragImageDialog to its layout: it finds the slider view and the close icon under the
 * dialog's decor view, sends close taps to Onclick, and unbind() undoes all of this once.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.torlefen.sanshi.sliderlibrary.widget.DragImageView;

public class DragImageDialog_ViewBinding implements Unbinder {
  private DragImageDialog target;

  private View closeView;

  @UiThread
  public DragImageDialog_ViewBinding(DragImageDialog target) {
    // Searches under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DragImageDialog_ViewBinding(final DragImageDialog target, View source) {
    this.target = target;

    View view;
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView_close, "field 'imageView_close' and method 'Onclick'");
    target.imageView_close = Utils.castView(view, R.id.imageView_close, "field 'imageView_close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DragImageDialog target = this.target;
    // A second unbind() fails here instead of passing silently, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragView = null;
    target.imageView_close = null;

    // The listener is removed so the close view no longer holds a reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
