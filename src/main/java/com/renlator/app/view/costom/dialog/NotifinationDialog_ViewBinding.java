/*
 * Attaches NotifinationDialog's start button and close icon to its OnClick, both found under the
 * dialog's decor view. The dialog has no view fields, so unbind() only clears the two listeners.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class NotifinationDialog_ViewBinding implements Unbinder {
  private NotifinationDialog target;

  private View startView;

  private View ivView;

  @UiThread
  public NotifinationDialog_ViewBinding(NotifinationDialog target) {
    // Uses the decor view as the root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifinationDialog_ViewBinding(final NotifinationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; only the method is named because no field
    // holds this view.
    view = Utils.findRequiredView(source, R.id.start, "method 'OnClick'");
    startView = view;
    // Each control gets a debouncing listener, so a quick double tap triggers OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "method 'OnClick'");
    ivView = view;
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
    // Guards against a second unbind(); there are no target fields to null here, only the stored
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startView.setOnClickListener(null);
    startView = null;
    ivView.setOnClickListener(null);
    ivView = null;
  }
}
