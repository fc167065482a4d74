/*
 * Binds the seven view fields of a MeRefundAdapter.ViewHolder to the child views with matching ids
 * inside one row view, and clears them again in unbind. The constructor keeps the holder so unbind
 * can reach it later. Bindings can be cleared only once: a second unbind finds the stored holder
 * already null and throws IllegalStateException.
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

public class MeRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; becoming null is what marks the bindings as cleared.
   */
  private MeRefundAdapter.ViewHolder target;

  @UiThread
  public MeRefundAdapter$ViewHolder_ViewBinding(MeRefundAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is missing from the
    // row or the view has another class, so the row layout must contain every id listed here.
    target.tv_top_time = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tv_top_time'", TextView.class);
    target.tv_top_type = Utils.findRequiredViewAsType(source, R.id.tv_top_type, "field 'tv_top_type'", TextView.class);
    target.image_sp = Utils.findRequiredViewAsType(source, R.id.image_sp, "field 'image_sp'", ImageView.class);
    target.tv_sp_name = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tv_sp_name'", TextView.class);
    target.tv_sp_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_number, "field 'tv_sp_number'", TextView.class);
    target.tv_sp_colors = Utils.findRequiredViewAsType(source, R.id.tv_sp_colors, "field 'tv_sp_colors'", TextView.class);
    target.tv_bottom_price = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tv_bottom_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeRefundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call throws instead of
    // clearing twice.
    this.target = null;

    target.tv_top_time = null;
    target.tv_top_type = null;
    target.image_sp = null;
    target.tv_sp_name = null;
    target.tv_sp_number = null;
    target.tv_sp_colors = null;
    target.tv_bottom_price = null;
  }
}
