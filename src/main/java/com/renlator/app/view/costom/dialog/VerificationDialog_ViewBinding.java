/*
 * Connects a VerificationDialog's left and right views to its fields and attaches debouncing click
 * listeners that forward to the dialog's onClick for left, right and close. The close view gets a
 * listener but no field assignment. A missing view throws with a message naming the field or
 * method. unbind clears both fields and all three listeners once and throws on a repeat call.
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

public class VerificationDialog_ViewBinding implements Unbinder {
  private VerificationDialog target;

  /**
   * Held for unbind, which removes the listener it installed.
   */
  private View viewLeft;

  private View viewRight;

  private View viewClose;

  @UiThread
  public VerificationDialog_ViewBinding(VerificationDialog target) {
    // With no source view given, lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationDialog_ViewBinding(final VerificationDialog target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same view can serve both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onClick'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", TextView.class);
    viewLeft = view;
    // Repeat taps are dropped until the debouncer re-enables itself, so onClick sees one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close view gets no field; it is looked up only to attach the listener, so the message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.imageView_close, "method 'onClick'");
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
    VerificationDialog target = this.target;
    // A cleared target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mRight = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    // The close listener is removed too, even though it never had a field.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
