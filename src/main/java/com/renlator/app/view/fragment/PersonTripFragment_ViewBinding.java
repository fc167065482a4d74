/*
 * Connects PersonTripFragment's three view fields to the views with matching ids in the inflated
 * layout, and clears those fields again on unbind. findRequiredViewAsType throws an exception
 * naming the field if a view is missing or has the wrong type.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PersonTripFragment_ViewBinding implements Unbinder {
  private PersonTripFragment target;

  @UiThread
  public PersonTripFragment_ViewBinding(PersonTripFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodateView = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'mNodateView'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptytv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonTripFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNodateView = null;
    target.mEmptyTv = null;
  }
}
