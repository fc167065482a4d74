/*
 * Connects one child-notice row holder to the views of its inflated layout and later detaches
 * them. The constructor looks up eleven views by id in the source view and writes each into the
 * matching holder field. unbind clears those same fields and the stored holder reference, so each
 * binding can be cleared only once.
 */
package com.renlator.app.view.adapter.other.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class NoticeTransactionChildMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind nulls it; unbind treats null as
   * proof of an earlier call.
   */
  private NoticeTransactionChildMessageAdapter.ViewHolder holder;

  @UiThread
  public NoticeTransactionChildMessageAdapter$ViewHolder_ViewBinding(
      NoticeTransactionChildMessageAdapter.ViewHolder target, View source) {
    this.holder = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mData = Utils.findRequiredViewAsType(source, R.id.data, "field 'mData'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", TextView.class);
    // mDot and child_Reddot are bound from two different ids, child_Reddots and child_Reddot. The
    // child adapter styles only child_Reddot.
    target.mDot = Utils.findRequiredView(source, R.id.child_Reddots, "field 'mDot'");
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.user_lly, "field 'mUserLayout'", LinearLayout.class);
    target.bottom_view_line = Utils.findRequiredView(source, R.id.bottom_view_line, "field 'bottom_view_line'");
    target.lin_center_line = Utils.findRequiredViewAsType(source, R.id.lin_center_line, "field 'lin_center_line'", LinearLayout.class);
    target.left_top_bottom = Utils.findRequiredView(source, R.id.left_top_bottom, "field 'left_top_bottom'");
    target.left_top_top = Utils.findRequiredView(source, R.id.left_top_top, "field 'left_top_top'");
    target.lin_top_line = Utils.findRequiredViewAsType(source, R.id.lin_top_line, "field 'lin_top_line'", LinearLayout.class);
    target.child_Reddot = Utils.findRequiredView(source, R.id.child_Reddot, "field 'child_Reddot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTransactionChildMessageAdapter.ViewHolder target = this.holder;
    // A second unbind finds the holder already null and throws instead of repeating the clearing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    target.mTitle = null;
    target.mData = null;
    target.mNotice = null;
    target.mDot = null;
    target.mUserLayout = null;
    target.bottom_view_line = null;
    target.lin_center_line = null;
    target.left_top_bottom = null;
    target.left_top_top = null;
    target.lin_top_line = null;
    target.child_Reddot = null;
  }
}
