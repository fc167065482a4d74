/*
 * Connects a HomePopularAdapter row holder to its layout. The constructor looks up the image and
 * caption views by resource id and stores them in the holder, and unbind releases them once; a
 * second unbind call throws.
 */
package com.renlator.app.view.adapter.other.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class HomePopularAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePopularAdapter.ViewHolder target;

  @UiThread
  public HomePopularAdapter$ViewHolder_ViewBinding(HomePopularAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the layout lacks the
    // id or the view has another type.
    target.image_home_rm = Utils.findRequiredViewAsType(source, R.id.image_home_rm, "field 'image_home_rm'", ImageView.class);
    target.tv_popular_bottom_msg = Utils.findRequiredViewAsType(source, R.id.tv_popular_bottom_msg, "field 'tv_popular_bottom_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePopularAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_home_rm = null;
    target.tv_popular_bottom_msg = null;
  }
}
