/*
 * Connects each view field of HomeHotAreaAdapter.ViewHolder to the child with the matching id in
 * the row view, and clears them on unbind. The constructor stores the holder and looks up all
 * eleven views. unbind() drops the holder first, so a second call throws instead of clearing the
 * fields again.
 */
package com.renlator.app.view.adapter.other.home.popular;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CImageView;

public class HomeHotAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). The null value is what the repeat-call check
   * tests.
   */
  private HomeHotAreaAdapter.ViewHolder holder;

  @UiThread
  public HomeHotAreaAdapter$ViewHolder_ViewBinding(HomeHotAreaAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // layout must therefore contain all of these ids with matching types, including the
    // CImageView.
    target.header_image = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'header_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_pingfen = Utils.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tv_pingfen'", TextView.class);
    target.tv_pingjia_num = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num, "field 'tv_pingjia_num'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", ImageView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", CImageView.class);
    target.tv_adapter_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_adapter_empty_view, "field 'tv_adapter_empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotAreaAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are released, so any later unbind() call fails at the null check.
    this.holder = null;

    holder.header_image = null;
    holder.tv_userName = null;
    holder.tv_pingfen = null;
    holder.tv_pingjia_num = null;
    holder.tv_time1 = null;
    holder.tv_time2 = null;
    holder.startAddress = null;
    holder.endAddress = null;
    holder.chat = null;
    holder.images = null;
    holder.tv_adapter_empty_view = null;
  }
}
