/*
 * Binds FeeTooLowDialog's left and right text views from the dialog's decor view and routes taps
 * on both to its onClick. The two views are kept in fields so unbind() can remove their listeners
 * later.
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

public class FeeTooLowDialog_ViewBinding implements Unbinder {
  private FeeTooLowDialog target;

  private View leftView;

  private View rightView;

  @UiThread
  public FeeTooLowDialog_ViewBinding(FeeTooLowDialog target) {
    // Uses the decor view as the search root, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeTooLowDialog_ViewBinding(final FeeTooLowDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; its description text names
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onClick'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", TextView.class);
    leftView = view;
    // Both buttons get their own debouncing listener but share the single onClick method, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeTooLowDialog target = this.target;
    // Guards against a second unbind(), where target is already null and the views were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mRight = null;

    // Each listener is cleared before the view reference is dropped, so the views stop pointing
    // back at the dialog.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
