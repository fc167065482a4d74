/*
 * Looks up the nine views of a list row holder in the source view and stores them in the holder's
 * fields, then clears those fields on unbind. The constructor must run on the UI thread. unbind
 * works only once: it nulls the stored holder before clearing its fields, so a second call hits
 * the check and throws IllegalStateException.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TravelECFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TravelECFragmentAdapter.ViewHolder target;

  @UiThread
  public TravelECFragmentAdapter$ViewHolder_ViewBinding(TravelECFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field text names the
    // field in the error when it does not.
    target.tv_ecommerce_type = Utils.findRequiredViewAsType(source, R.id.tv_ecommerce_type, "field 'tv_ecommerce_type'", TextView.class);
    target.tv_top_time = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tv_top_time'", TextView.class);
    target.image_sp_header = Utils.findRequiredViewAsType(source, R.id.image_sp_header, "field 'image_sp_header'", ImageView.class);
    target.tv_sp_name = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tv_sp_name'", TextView.class);
    // The start and end address fields are bound to ids whose form differs from the field names.
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.image_user_header = Utils.findRequiredViewAsType(source, R.id.image_user_header, "field 'image_user_header'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_yingfk = Utils.findRequiredViewAsType(source, R.id.tv_yingfk, "field 'tv_yingfk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelECFragmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.tv_ecommerce_type = null;
    target.tv_top_time = null;
    target.image_sp_header = null;
    target.tv_sp_name = null;
    target.startAddress = null;
    target.endAddress = null;
    target.image_user_header = null;
    target.tv_user_name = null;
    target.tv_yingfk = null;
  }
}
