/*
 * Binds the checkout activity's views and click handlers. The constructor looks up each required
 * view in the given root and assigns it to the matching field, then routes the location row and
 * commit button to onclick through debouncing listeners. unbind clears those fields and listeners
 * once, and a second call throws.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class ShoppingCartOrderConfirmationActivity_ViewBinding implements Unbinder {
  private ShoppingCartOrderConfirmationActivity target;

  private View viewSelectLocation;

  private View viewCommit;

  @UiThread
  public ShoppingCartOrderConfirmationActivity_ViewBinding(
      ShoppingCartOrderConfirmationActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartOrderConfirmationActivity_ViewBinding(
      final ShoppingCartOrderConfirmationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type; the description
    // names the field in that error.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.shopping_cart_order_recycler = Utils.findRequiredViewAsType(source, R.id.shopping_cart_order_recycler, "field 'shopping_cart_order_recycler'", RecyclerView.class);
    target.tv_hint_top_left = Utils.findRequiredViewAsType(source, R.id.tv_hint_top_left, "field 'tv_hint_top_left'", TextView.class);
    target.relative_hint_location = Utils.findRequiredViewAsType(source, R.id.relative_hint_location, "field 'relative_hint_location'", RelativeLayout.class);
    target.tv_location_user_name = Utils.findRequiredViewAsType(source, R.id.tv_location_user_name, "field 'tv_location_user_name'", TextView.class);
    target.tv_location_details = Utils.findRequiredViewAsType(source, R.id.tv_location_details, "field 'tv_location_details'", TextView.class);
    target.tv_location_phone = Utils.findRequiredViewAsType(source, R.id.tv_location_phone, "field 'tv_location_phone'", TextView.class);
    target.tv_yunfei_price = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_price, "field 'tv_yunfei_price'", TextView.class);
    target.tv_zj_price = Utils.findRequiredViewAsType(source, R.id.tv_zj_price, "field 'tv_zj_price'", TextView.class);
    target.tv_bottom_fanli_msg = Utils.findRequiredViewAsType(source, R.id.tv_bottom_fanli_msg, "field 'tv_bottom_fanli_msg'", TextView.class);
    target.tv_xiaoji_price = Utils.findRequiredViewAsType(source, R.id.tv_xiaoji_price, "field 'tv_xiaoji_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_select_location, "method 'onclick'");
    // The view is kept so unbind can remove its listener later.
    viewSelectLocation = view;
    // The debouncing listener drops rapid repeated taps before calling onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onclick'");
    viewCommit = view;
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
    ShoppingCartOrderConfirmationActivity target = this.target;
    // Clearing target first marks the bindings as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.shopping_cart_order_recycler = null;
    target.tv_hint_top_left = null;
    target.relative_hint_location = null;
    target.tv_location_user_name = null;
    target.tv_location_details = null;
    target.tv_location_phone = null;
    target.tv_yunfei_price = null;
    target.tv_zj_price = null;
    target.tv_bottom_fanli_msg = null;
    target.tv_xiaoji_price = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    viewSelectLocation.setOnClickListener(null);
    viewSelectLocation = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
