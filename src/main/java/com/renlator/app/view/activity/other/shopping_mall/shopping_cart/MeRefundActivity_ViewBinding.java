/*
 * Binds MeRefundActivity's title bar, refresh layout, list and empty text from the window's views
 * into its fields, and unbind sets them back to null. No click listeners are bound, so unbind only
 * clears fields.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class MeRefundActivity_ViewBinding implements Unbinder {
  private MeRefundActivity target;

  @UiThread
  public MeRefundActivity_ViewBinding(MeRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeRefundActivity_ViewBinding(MeRefundActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so a layout
    // mismatch shows up when the activity binds.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeRefundActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mSwipeRefreshLayout = null;
    target.recycler_view = null;
    target.tv_empty = null;
  }
}
