/*
 * Connects the four views of NewHomeTopEpidemicAreaAdapter's ViewHolder, one picture and three
 * text fields, to their views in the inflated row. It clears all of them on unbind. Construction
 * fails fast if any id is missing or has the wrong view type.
 */
package com.renlator.app.view.adapter.other.home.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class NewHomeTopEpidemicAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewHomeTopEpidemicAreaAdapter.ViewHolder target;

  @UiThread
  public NewHomeTopEpidemicAreaAdapter$ViewHolder_ViewBinding(
      NewHomeTopEpidemicAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image_user_header = Utils.findRequiredViewAsType(source, R.id.image_user_header, "field 'image_user_header'", ImageView.class);
    target.tv_epidemic_title = Utils.findRequiredViewAsType(source, R.id.tv_epidemic_title, "field 'tv_epidemic_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_make_money = Utils.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tv_make_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeTopEpidemicAreaAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be garbage collected while the holder
    // itself is still held.
    target.image_user_header = null;
    target.tv_epidemic_title = null;
    target.tv_price = null;
    target.tv_make_money = null;
  }
}
