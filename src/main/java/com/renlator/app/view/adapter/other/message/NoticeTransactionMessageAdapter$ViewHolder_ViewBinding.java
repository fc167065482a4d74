/*
 * Connects the holder of one top-level transaction notice row to the views of its inflated layout
 * and later detaches them. The constructor looks up fourteen views by id, among them the avatar,
 * three thumbnail slots, the image count, the nested child RecyclerView and the expand control,
 * and casts each to its field's type. unbind clears all fourteen fields and the holder reference,
 * once per binding.
 */
package com.renlator.app.view.adapter.other.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeTransactionMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Null marks the binding as already cleared.
   */
  private NoticeTransactionMessageAdapter.ViewHolder holder;

  @UiThread
  public NoticeTransactionMessageAdapter$ViewHolder_ViewBinding(
      NoticeTransactionMessageAdapter.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view's
    // type differs, so layout and field types must change together.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mData = Utils.findRequiredViewAsType(source, R.id.data, "field 'mData'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", TextView.class);
    // mDot is bound to the Reddot id here, unlike the child row binding, which uses child_Reddots.
    target.mDot = Utils.findRequiredView(source, R.id.Reddot, "field 'mDot'");
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.user_lly, "field 'mUserLayout'", LinearLayout.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
    target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
    target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
    target.tv_imageCount = Utils.findRequiredViewAsType(source, R.id.tv_imageCount, "field 'tv_imageCount'", TextView.class);
    target.frame_gd = Utils.findRequiredViewAsType(source, R.id.frame_gd, "field 'frame_gd'", FrameLayout.class);
    target.lin_image_group = Utils.findRequiredViewAsType(source, R.id.lin_image_group, "field 'lin_image_group'", LinearLayout.class);
    // The nested list view that the parent adapter fills with a child adapter on each bind.
    target.recycler_child_view = Utils.findRequiredViewAsType(source, R.id.recycler_child_view, "field 'recycler_child_view'", RecyclerView.class);
    target.lin_select_more = Utils.findRequiredViewAsType(source, R.id.lin_select_more, "field 'lin_select_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTransactionMessageAdapter.ViewHolder target = this.holder;
    // A second unbind finds null here and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before its fields, so this binding cannot be used again.
    this.holder = null;

    target.image = null;
    target.mTitle = null;
    target.mData = null;
    target.mNotice = null;
    target.mDot = null;
    target.mUserLayout = null;
    target.image_1 = null;
    target.image_2 = null;
    target.image_3 = null;
    target.tv_imageCount = null;
    target.frame_gd = null;
    target.lin_image_group = null;
    target.recycler_child_view = null;
    target.lin_select_more = null;
  }
}
