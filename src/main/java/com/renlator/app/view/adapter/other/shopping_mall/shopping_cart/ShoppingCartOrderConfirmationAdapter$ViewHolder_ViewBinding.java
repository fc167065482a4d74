/*
 * Binds the seven view fields of a ShoppingCartOrderConfirmationAdapter.ViewHolder to the views
 * with matching ids in one row, and nulls them again in unbind. The holder kept by the constructor
 * is what unbind clears. Once cleared, a further unbind throws IllegalStateException.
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

public class ShoppingCartOrderConfirmationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which is how a second call is detected.
   */
  private ShoppingCartOrderConfirmationAdapter.ViewHolder target;

  @UiThread
  public ShoppingCartOrderConfirmationAdapter$ViewHolder_ViewBinding(
      ShoppingCartOrderConfirmationAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws, with the field name in its message, when the id is missing or the view
    // has another class, so the row layout must provide all seven ids.
    target.image_sp = Utils.findRequiredViewAsType(source, R.id.image_sp, "field 'image_sp'", ImageView.class);
    target.tv_sp_title = Utils.findRequiredViewAsType(source, R.id.tv_sp_title, "field 'tv_sp_title'", TextView.class);
    target.tv_sp_colors = Utils.findRequiredViewAsType(source, R.id.tv_sp_colors, "field 'tv_sp_colors'", TextView.class);
    target.tv_sp_price = Utils.findRequiredViewAsType(source, R.id.tv_sp_price, "field 'tv_sp_price'", TextView.class);
    target.tv_sp_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_number, "field 'tv_sp_number'", TextView.class);
    target.tv_sp_xiaoji = Utils.findRequiredViewAsType(source, R.id.tv_sp_xiaoji, "field 'tv_sp_xiaoji'", TextView.class);
    target.tv_sp_fanli = Utils.findRequiredViewAsType(source, R.id.tv_sp_fanli, "field 'tv_sp_fanli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartOrderConfirmationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes a repeated unbind fail immediately.
    this.target = null;

    target.image_sp = null;
    target.tv_sp_title = null;
    target.tv_sp_colors = null;
    target.tv_sp_price = null;
    target.tv_sp_number = null;
    target.tv_sp_xiaoji = null;
    target.tv_sp_fanli = null;
  }
}
