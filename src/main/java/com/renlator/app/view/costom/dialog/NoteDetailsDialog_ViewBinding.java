/*
 * Binds NoteDetailsDialog's dismiss text view, message view and close icon from the dialog's decor
 * view, and sends taps on the two controls to its single OnClick. The clickable views are kept in
 * fields so unbind() can clear their listeners.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class NoteDetailsDialog_ViewBinding implements Unbinder {
  private NoteDetailsDialog target;

  private View dismissView;

  private View closeView;

  @UiThread
  public NoteDetailsDialog_ViewBinding(NoteDetailsDialog target) {
    // Looks views up under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDetailsDialog_ViewBinding(final NoteDetailsDialog target, View source) {
    this.target = target;

    View view;
    // The dismiss view is both a field and a click target, so the missing-view message names both.
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'mDis' and method 'OnClick'");
    target.mDis = Utils.castView(view, R.id.dismiss, "field 'mDis'", TextView.class);
    dismissView = view;
    // Both clickable views get their own debouncing listener but call the same OnClick, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mMessageTip = Utils.findRequiredViewAsType(source, R.id.tip_message, "field 'mMessageTip'", TextView.class);
    // The close icon has no field on the dialog; it is found only to receive clicks.
    view = Utils.findRequiredView(source, R.id.imageView_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailsDialog target = this.target;
    // A second unbind() throws here, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDis = null;
    target.mMessageTip = null;

    // Listeners are cleared before the references are dropped, so neither view keeps the dialog
    // reachable.
    dismissView.setOnClickListener(null);
    dismissView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
