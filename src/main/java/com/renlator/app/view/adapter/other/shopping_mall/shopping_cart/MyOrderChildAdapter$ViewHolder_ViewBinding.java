/*
 * Binds the six view fields of a MyOrderChildAdapter.ViewHolder to the child views with matching
 * ids in one row view, and nulls them in unbind. The stored holder is what unbind later clears.
 * Calling unbind a second time throws IllegalStateException, because the holder reference is
 * already gone.
 */
package com.renlator.app.view.adapter.other.shopping_mall.shopping_cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class MyOrderChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once unbind has run.
   */
  private MyOrderChildAdapter.ViewHolder target;

  @UiThread
  public MyOrderChildAdapter$ViewHolder_ViewBinding(MyOrderChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested class, so my_order_child_item_layout must define all six ids.
    target.image_sp = Utils.findRequiredViewAsType(source, R.id.image_sp, "field 'image_sp'", ImageView.class);
    target.tv_sp_name = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tv_sp_name'", TextView.class);
    target.tv_sp_price = Utils.findRequiredViewAsType(source, R.id.tv_sp_price, "field 'tv_sp_price'", TextView.class);
    target.tv_sp_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_number, "field 'tv_sp_number'", TextView.class);
    target.tv_sp_price_fan = Utils.findRequiredViewAsType(source, R.id.tv_sp_price_fan, "field 'tv_sp_price_fan'", TextView.class);
    target.tv_sp_colors = Utils.findRequiredViewAsType(source, R.id.tv_sp_colors, "field 'tv_sp_colors'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail fast instead of touching the holder
    // again.
    this.target = null;

    target.image_sp = null;
    target.tv_sp_name = null;
    target.tv_sp_price = null;
    target.tv_sp_number = null;
    target.tv_sp_price_fan = null;
    target.tv_sp_colors = null;
  }
}
