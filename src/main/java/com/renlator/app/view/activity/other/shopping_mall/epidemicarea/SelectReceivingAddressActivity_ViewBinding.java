/*
 * Links SelectReceivingAddressActivity's @BindView fields to views found under a source view, by
 * default the window's decor view. It routes debounced clicks on the add-address view to onclick.
 * Each lookup throws if its id is missing or the type does not match. unbind nulls the fields and
 * detaches the listener, and throws if called a second time.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class SelectReceivingAddressActivity_ViewBinding implements Unbinder {

  private SelectReceivingAddressActivity target;

  /**
   * Kept only so unbind can remove the add-address click listener.
   */
  private View view2131298818;

  @UiThread
  public SelectReceivingAddressActivity_ViewBinding(SelectReceivingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectReceivingAddressActivity_ViewBinding(final SelectReceivingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.relative_location_empty = Utils.findRequiredViewAsType(source, R.id.relative_location_empty, "field 'relative_location_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commodity_popup_commit, "method 'onclick'");
    view2131298818 = view;
    // The debounce drops rapid repeat taps, so a double tap starts only one selectAddress(null).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReceivingAddressActivity target = this.target;
    if (target == null) {
      // target is cleared on the first unbind, so a repeat call fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCTitleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.relative_location_empty = null;

    view2131298818.setOnClickListener(null);
    view2131298818 = null;
  }
}
