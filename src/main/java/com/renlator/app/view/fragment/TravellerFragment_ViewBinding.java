/*
 * Assigns TravellerFragment's list field from the view with id rv_content and clears it on unbind.
 * The lookup throws if that view is missing or is not a RecyclerView. A second unbind throws
 * because the target has already been cleared.
 */
package com.renlator.app.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TravellerFragment_ViewBinding implements Unbinder {
  private TravellerFragment target;

  @UiThread
  public TravellerFragment_ViewBinding(TravellerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravellerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
