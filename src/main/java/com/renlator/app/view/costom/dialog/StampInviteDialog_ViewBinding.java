/*
 * Connects StampInviteDialog's dismiss and join views to its OnClick method through debouncing
 * listeners. No fields are filled, since the dialog keeps no view references. unbind detaches both
 * listeners and throws if it is called a second time.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class StampInviteDialog_ViewBinding implements Unbinder {
  private StampInviteDialog target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View viewDismiss;

  private View viewJoin;

  @UiThread
  public StampInviteDialog_ViewBinding(StampInviteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StampInviteDialog_ViewBinding(final StampInviteDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, so the dialog's layout must contain both
    // views.
    view = Utils.findRequiredView(source, R.id.dissmissiv, "method 'OnClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_bt, "method 'OnClick'");
    viewJoin = view;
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
    // target serves as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
  }
}
