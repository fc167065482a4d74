/*
 * Fills the activity's recycler view and title bar fields with views looked up by id, and sets
 * them back to null in unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.renlator.app.view.activity.carrier;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class MarryTripActivity_ViewBinding implements Unbinder {
  private MarryTripActivity target;

  @UiThread
  public MarryTripActivity_ViewBinding(MarryTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarryTripActivity_ViewBinding(MarryTripActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarryTripActivity target = this.target;
    // unbind may run only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCTitleBar = null;
  }
}
