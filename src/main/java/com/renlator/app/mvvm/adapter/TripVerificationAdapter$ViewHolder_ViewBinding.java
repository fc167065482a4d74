/*
 * Binds an adapter row holder to its two image views by resource id when it is constructed, and
 * clears those references again on unbind.
 */
package com.renlator.app.mvvm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripVerificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripVerificationAdapter.ViewHolder target;

  @UiThread
  public TripVerificationAdapter$ViewHolder_ViewBinding(TripVerificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripVerificationAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here instead of passing silently, and
    // nulling the fields below lets the row views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.imageView = null;
  }
}
