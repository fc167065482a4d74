/*
 * Butter Knife binding that assigns the activity's seven views by ID. It also attaches click
 * listeners to the back image and the cart frame, and both call onclick. Those two views are kept
 * in fields so unbind can detach their listeners.
 */
package com.renlator.app.view.activity.other.home.epidemicarea;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class EpidemicAreaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the binding has already been released.
   */
  private EpidemicAreaActivity target;

  private View imageBackView;

  private View shoppingCartView;

  @UiThread
  public EpidemicAreaActivity_ViewBinding(EpidemicAreaActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpidemicAreaActivity_ViewBinding(final EpidemicAreaActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.epidemic_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.relative_commodity_top_toolbar = Utils.findRequiredViewAsType(source, R.id.relative_commodity_top_toolbar, "field 'relative_commodity_top_toolbar'", RelativeLayout.class);
    target.lin_center_view = Utils.findRequiredViewAsType(source, R.id.lin_center_view, "field 'lin_center_view'", LinearLayout.class);
    target.horizontal_top_view = Utils.findRequiredViewAsType(source, R.id.horizontal_top_view, "field 'horizontal_top_view'", HorizontalScrollView.class);
    target.image_commodity_bg = Utils.findRequiredViewAsType(source, R.id.image_commodity_bg, "field 'image_commodity_bg'", ImageView.class);
    target.shopping_cart_number = Utils.findRequiredViewAsType(source, R.id.shopping_cart_number, "field 'shopping_cart_number'", TextView.class);
    // The description names the bound method, for the error raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.image_back, "method 'onclick'");
    imageBackView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so rapid taps cannot trigger two back or cart actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_shopping_cart, "method 'onclick'");
    shoppingCartView = view;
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
    // The target is copied and the field cleared first, so a second call sees null and throws.
    EpidemicAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.relative_commodity_top_toolbar = null;
    target.lin_center_view = null;
    target.horizontal_top_view = null;
    target.image_commodity_bg = null;
    target.shopping_cart_number = null;

    // Removing the listeners stops the views from calling back into a target whose fields are now
    // null.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
  }
}
