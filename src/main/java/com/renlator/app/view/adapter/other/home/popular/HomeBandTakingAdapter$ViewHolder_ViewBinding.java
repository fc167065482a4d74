/*
 * Connects each view field of HomeBandTakingAdapter.ViewHolder to the child with the matching id
 * inside the item view, and later clears those fields again. The constructor must run with a fully
 * inflated row: it looks up all thirteen views, casts them and stores the holder. unbind() then
 * drops the stored holder before nulling every field, so the object can be unbound only once.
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
import com.renlator.app.view.widget.banner.widget.PointIndicator;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeBandTakingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(). The null value also marks the bindings as cleared.
   */
  private HomeBandTakingAdapter.ViewHolder holder;

  @UiThread
  public HomeBandTakingAdapter$ViewHolder_ViewBinding(HomeBandTakingAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name is only used in that error message, so the row layout must contain every id below
    // with a matching class.
    target.tfl_type_tags = Utils.findRequiredViewAsType(source, R.id.tfl_type_tags, "field 'tfl_type_tags'", TagFlowLayout.class);
    target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", ImageView.class);
    target.image_bd_header = Utils.findRequiredViewAsType(source, R.id.image_bd_header, "field 'image_bd_header'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.point_circle = Utils.findRequiredViewAsType(source, R.id.point_circle, "field 'point_circle'", PointIndicator.class);
    target.tv_msg_right = Utils.findRequiredViewAsType(source, R.id.tv_msg_right, "field 'tv_msg_right'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.bd_time = Utils.findRequiredViewAsType(source, R.id.bd_time, "field 'bd_time'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_pingfen = Utils.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tv_pingfen'", TextView.class);
    target.tv_pingjia_num = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num, "field 'tv_pingjia_num'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local first, because the field is cleared before the views are
    // released.
    HomeBandTakingAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the views, so a second unbind() fails at the check above rather
    // than nulling an already released holder.
    this.holder = null;

    holder.tfl_type_tags = null;
    holder.image_header = null;
    holder.image_bd_header = null;
    holder.banner = null;
    holder.point_circle = null;
    holder.tv_msg_right = null;
    holder.tv_msg = null;
    holder.bd_time = null;
    holder.tv_userName = null;
    holder.tv_pingfen = null;
    holder.tv_pingjia_num = null;
    holder.startAddress = null;
    holder.endAddress = null;
  }
}
