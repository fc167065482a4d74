/*
 * Binds a PushEvaluateAdapter.ViewHolder's mBt checkbox and mRootView layout to the views with ids
 * bt and rootview under the source view. unbind nulls both fields and must not be called twice.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PushEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushEvaluateAdapter.ViewHolder target;

  @UiThread
  public PushEvaluateAdapter$ViewHolder_ViewBinding(PushEvaluateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails construction if bt is missing or not a CheckBox.
    target.mBt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBt'", CheckBox.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushEvaluateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.mBt = null;
    target.mRootView = null;
  }
}
