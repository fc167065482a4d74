/*
 * Connects TripFragment's view fields and filter click to an inflated layout, then clears them
 * again. The constructor looks up each view by id and fails with the quoted field or method name
 * if one is missing. It wraps the filter view's click in a debouncing listener that forwards to
 * onClick. unbind nulls the same fields and detaches that listener, and it may run only once.
 */
package com.renlator.app.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripFragment_ViewBinding implements Unbinder {
  private TripFragment mTarget;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View mFilterView;

  @UiThread
  public TripFragment_ViewBinding(final TripFragment target, View source) {
    this.mTarget = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImage'", ImageView.class);
    target.mLocationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mLocationName'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mName'", TextView.class);
    target.mFilterCount = Utils.findRequiredViewAsType(source, R.id.filter_count, "field 'mFilterCount'", TextView.class);
    target.mNoTripTip = Utils.findRequiredView(source, R.id.no_trip_tip, "field 'mNoTripTip'");
    view = Utils.findRequiredView(source, R.id.filter, "method 'onClick'");
    mFilterView = view;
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
    TripFragment target = mTarget;
    // A second unbind throws because mTarget is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mRecyclerView = null;
    target.mHeaderImage = null;
    target.mLocationName = null;
    target.mName = null;
    target.mFilterCount = null;
    target.mNoTripTip = null;

    mFilterView.setOnClickListener(null);
    mFilterView = null;
  }
}
