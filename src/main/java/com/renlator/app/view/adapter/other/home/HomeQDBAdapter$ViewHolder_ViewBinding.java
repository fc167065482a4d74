/*
 * Connects a HomeQDBAdapter row holder to its four views: the image, the name text, the rank text
 * and the frame behind the rank. They are found by resource id in the constructor and set back to
 * null by unbind.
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

public class HomeQDBAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeQDBAdapter.ViewHolder target;

  @UiThread
  public HomeQDBAdapter$ViewHolder_ViewBinding(HomeQDBAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type, so a layout mismatch shows up when the row is created.
    target.image_qdb = Utils.findRequiredViewAsType(source, R.id.image_qdb, "field 'image_qdb'", ImageView.class);
    target.tv_bottom_qdb_msg = Utils.findRequiredViewAsType(source, R.id.tv_bottom_qdb_msg, "field 'tv_bottom_qdb_msg'", TextView.class);
    target.tv_qdb_pm = Utils.findRequiredViewAsType(source, R.id.tv_qdb_pm, "field 'tv_qdb_pm'", TextView.class);
    target.frame_no_num = Utils.findRequiredViewAsType(source, R.id.frame_no_num, "field 'frame_no_num'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQDBAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_qdb = null;
    target.tv_bottom_qdb_msg = null;
    target.tv_qdb_pm = null;
    target.frame_no_num = null;
  }
}
