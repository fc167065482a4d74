/*
 * Connects the address row's six view fields to views found by id in an inflated row, and nulls
 * them on unbind. The holder is kept as target only until then.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectReceivingAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectReceivingAddressAdapter.ViewHolder target;

  @UiThread
  public SelectReceivingAddressAdapter$ViewHolder_ViewBinding(
      SelectReceivingAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_user_details_location = Utils.findRequiredViewAsType(source, R.id.tv_user_details_location, "field 'tv_user_details_location'", TextView.class);
    target.tv_user_id_number = Utils.findRequiredViewAsType(source, R.id.tv_user_id_number, "field 'tv_user_id_number'", TextView.class);
    // item_rootView must be a RelativeLayout and image_edit an ImageView. A missing view or a view
    // of another class makes the lookup throw, so the row layout must provide both under these
    // ids.
    target.item_rootView = Utils.findRequiredViewAsType(source, R.id.item_rootView, "field 'item_rootView'", RelativeLayout.class);
    target.image_edit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'image_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReceivingAddressAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_user_details_location = null;
    target.tv_user_id_number = null;
    target.item_rootView = null;
    target.image_edit = null;
  }
}
