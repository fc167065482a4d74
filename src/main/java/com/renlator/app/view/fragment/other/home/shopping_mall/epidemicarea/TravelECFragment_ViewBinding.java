/*
 * Binds TravelECFragment's refresh layout, list and no-data text by id from the inflated view, and
 * throws if any id is missing. unbind nulls those three fields and throws IllegalStateException if
 * it is called a second time.
 */
package com.renlator.app.view.fragment.other.home.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TravelECFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the binding is active; null means the binding has been released.
   */
  private TravelECFragment target;

  @UiThread
  public TravelECFragment_ViewBinding(TravelECFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler_View = Utils.findRequiredViewAsType(source, R.id.recycler_View, "field 'recycler_View'", RecyclerView.class);
    target.nodateView = Utils.findRequiredViewAsType(source, R.id.nodateView, "field 'nodateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelECFragment target = this.target;
    // target is cleared on the first call, so any later unbind reaches this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recycler_View = null;
    target.nodateView = null;
  }
}
