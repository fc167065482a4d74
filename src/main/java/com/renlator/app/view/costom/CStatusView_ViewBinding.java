/*
 * ButterKnife binding that assigns CStatusView.avi from the view with id avi, failing through
 * findRequiredViewAsType if that view is absent or of another type, and clears the field on
 * unbind.
 */
package com.renlator.app.view.costom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.avi.AVLoadingIndicatorView;

public class CStatusView_ViewBinding implements Unbinder {
  private CStatusView target;

  @UiThread
  public CStatusView_ViewBinding(CStatusView target) {
    this(target, target);
  }

  @UiThread
  public CStatusView_ViewBinding(CStatusView target, View source) {
    this.target = target;

    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CStatusView target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avi = null;
  }
}
