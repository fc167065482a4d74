/*
 * Binds a PostMail_Img_Adapter.ViewHolder's miv, mlayout1 and mlayout2 fields to the views with
 * ids iv, lly1 and lly2 under the source view. unbind clears all three fields again.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PostMail_Img_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private PostMail_Img_Adapter.ViewHolder target;

  @UiThread
  public PostMail_Img_Adapter$ViewHolder_ViewBinding(PostMail_Img_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and match its class; otherwise construction fails
    // before the remaining fields are set.
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
    target.mlayout1 = Utils.findRequiredViewAsType(source, R.id.lly1, "field 'mlayout1'", LinearLayout.class);
    target.mlayout2 = Utils.findRequiredViewAsType(source, R.id.lly2, "field 'mlayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMail_Img_Adapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miv = null;
    target.mlayout1 = null;
    target.mlayout2 = null;
  }
}
