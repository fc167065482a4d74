/*
 * Connects a TravelPartnerAdapter row holder to its nine views: the avatar, date, user name, start
 * and end addresses, the CImageView for requesting users, the chat button, the top header frame
 * and the back button. The constructor finds each one by resource id, and unbind clears them all.
 */
package com.renlator.app.view.adapter.other.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TravelPartnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TravelPartnerAdapter.ViewHolder target;

  @UiThread
  public TravelPartnerAdapter$ViewHolder_ViewBinding(TravelPartnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Some field names differ from their ids, for example headerImg from header_image and
    // imageView from images. The quoted string names the field in the exception thrown when a view
    // is missing or has the wrong type.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImg'", CircleImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.images, "field 'imageView'", CImageView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", ImageView.class);
    target.frame_top_view = Utils.findRequiredViewAsType(source, R.id.frame_top_view, "field 'frame_top_view'", FrameLayout.class);
    target.image_back = Utils.findRequiredViewAsType(source,R.id.image_back, "field 'image_back'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    TravelPartnerAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.date = null;
    target.tv_user_name = null;
    target.startAddress = null;
    target.endAddress = null;
    target.imageView = null;
    target.chat = null;
    target.frame_top_view = null;
    target.image_back = null;
  }
}
