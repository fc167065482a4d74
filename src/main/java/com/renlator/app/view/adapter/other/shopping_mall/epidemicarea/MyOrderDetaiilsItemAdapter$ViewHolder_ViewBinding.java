/*
 * Connects the order item row's view fields to the views inside an inflated row, then clears them
 * again. The constructor stores the holder as target and looks up each field by its resource id in
 * the source view. unbind later detaches the target and nulls every field the constructor set, so
 * unbind is valid only once per binding.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class MyOrderDetaiilsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderDetaiilsItemAdapter.ViewHolder target;

  @UiThread
  public MyOrderDetaiilsItemAdapter$ViewHolder_ViewBinding(
      MyOrderDetaiilsItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the row or the view has another
    // class, so the row layout must hold all eight views with these ids.
    target.image_sp = Utils.findRequiredViewAsType(source, R.id.image_sp, "field 'image_sp'", ImageView.class);
    target.tv_sp_name = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tv_sp_name'", TextView.class);
    target.tv_sp_price = Utils.findRequiredViewAsType(source, R.id.tv_sp_price, "field 'tv_sp_price'", TextView.class);
    target.tv_sp_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_number, "field 'tv_sp_number'", TextView.class);
    target.tv_sp_colors = Utils.findRequiredViewAsType(source, R.id.tv_sp_colors, "field 'tv_sp_colors'", TextView.class);
    target.lin_order_details_bottom = Utils.findRequiredViewAsType(source, R.id.lin_order_details_bottom, "field 'lin_order_details_bottom'", LinearLayout.class);
    target.tv_bottom_left_type2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_type2, "field 'tv_bottom_left_type2'", TextView.class);
    // This field is a plain View, so only its presence is checked, not its class.
    target.view_bottom_line = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetaiilsItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_sp = null;
    target.tv_sp_name = null;
    target.tv_sp_price = null;
    target.tv_sp_number = null;
    target.tv_sp_colors = null;
    target.lin_order_details_bottom = null;
    target.tv_bottom_left_type2 = null;
    target.view_bottom_line = null;
  }
}
