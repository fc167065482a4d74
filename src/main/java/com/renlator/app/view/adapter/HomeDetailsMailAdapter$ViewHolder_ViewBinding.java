/*
 * Binds the sixteen view fields of a request-row holder to their ids in the row layout, and clears
 * them on unbind. Each lookup throws if its id is missing or the view has a different type, so the
 * layout must contain every one of these views. unbind drops the holder reference first, which
 * makes a second call throw, and then sets every field to null so the holder no longer points at
 * the row's views.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeDetailsMailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeDetailsMailAdapter.ViewHolder holder;

  @UiThread
  public HomeDetailsMailAdapter$ViewHolder_ViewBinding(HomeDetailsMailAdapter.ViewHolder target,
      View source) {
    // The holder is kept only so that unbind can reach the same fields later.
    this.holder = target;

    target.mQMUILinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mQMUILinearLayout'", QMUILinearLayout.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserImg'", CircleImageView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'mSex'", ImageView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    // mEcoLly, mEcoTv and mEcoIv form the link row that the adapter shows or hides as one group.
    target.mEcoLly = Utils.findRequiredViewAsType(source, R.id.ecolly, "field 'mEcoLly'", LinearLayout.class);
    target.mEcoTv = Utils.findRequiredViewAsType(source, R.id.ecotv, "field 'mEcoTv'", TextView.class);
    target.mEcoIv = Utils.findRequiredViewAsType(source, R.id.ecoicon, "field 'mEcoIv'", ImageView.class);
    target.mDaiMaiTv = Utils.findRequiredViewAsType(source, R.id.daimaibt, "field 'mDaiMaiTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local and checked before it is cleared, so the fields are
    // nulled on the holder that was bound.
    HomeDetailsMailAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mQMUILinearLayout = null;
    holder.startAddress = null;
    holder.endAddress = null;
    holder.date = null;
    holder.image = null;
    holder.mUserImg = null;
    holder.mSex = null;
    holder.chat = null;
    holder.status = null;
    holder.name = null;
    holder.price = null;
    holder.note = null;
    holder.mEcoLly = null;
    holder.mEcoTv = null;
    holder.mEcoIv = null;
    holder.mDaiMaiTv = null;
  }
}
