/*
 * Binds the three views of a server-details row to a holder's fields by resource id, and clears
 * those fields again on unbind.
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

public class ServerDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private ServerDetailsAdapter.ViewHolder target;

  @UiThread
  public ServerDetailsAdapter$ViewHolder_ViewBinding(ServerDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or names a view of another type.
    target.image_server_icon = Utils.findRequiredViewAsType(source, R.id.image_server_icon, "field 'image_server_icon'", ImageView.class);
    target.tv_server_title = Utils.findRequiredViewAsType(source, R.id.tv_server_title, "field 'tv_server_title'", TextView.class);
    target.tv_server_details = Utils.findRequiredViewAsType(source, R.id.tv_server_details, "field 'tv_server_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerDetailsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.image_server_icon = null;
    target.tv_server_title = null;
    target.tv_server_details = null;
  }
}
