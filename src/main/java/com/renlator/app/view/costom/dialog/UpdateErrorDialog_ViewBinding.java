/*
 * Connects an UpdateErrorDialog's confirm and close views to its fields and sends their clicks
 * through a debouncing listener to the dialog's onClick. The views are looked up by id under a
 * source view, and a missing view or a view of the wrong type throws with a message naming the
 * field. unbind clears both fields and listeners once and throws if called again.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class UpdateErrorDialog_ViewBinding implements Unbinder {
  private UpdateErrorDialog target;

  /**
   * Held so unbind can remove the listener from the confirm view.
   */
  private View viewCertification;

  /**
   * Held so unbind can remove the listener from the close view.
   */
  private View viewClose;

  @UiThread
  public UpdateErrorDialog_ViewBinding(UpdateErrorDialog target) {
    // Searches the dialog window's decor view when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateErrorDialog_ViewBinding(final UpdateErrorDialog target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, since this one view feeds the field cast
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.certification, "field 'certification' and method 'onClick'");
    target.certification = Utils.castView(view, R.id.certification, "field 'certification'", TextView.class);
    viewCertification = view;
    // The debouncing listener lets only the first of several rapid taps through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_close, "field 'imageView_close' and method 'onClick'");
    target.imageView_close = Utils.castView(view, R.id.imageView_close, "field 'imageView_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateErrorDialog target = this.target;
    // target is nulled right after this check, so a second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certification = null;
    target.imageView_close = null;

    // Removing listeners releases the anonymous classes' hold on the dialog.
    viewCertification.setOnClickListener(null);
    viewCertification = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
