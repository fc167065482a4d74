/*
 * Looks up the six view fields of a fans row holder by id in the row view and stores them; unbind
 * nulls them again and may succeed only once.
 */
package com.renlator.app.view.adapter.fans_foll;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFansAdapter.ViewHolder holder;

  @UiThread
  public MyFansAdapter$ViewHolder_ViewBinding(MyFansAdapter.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup throws when the id is missing from the row or the view is not of the requested
    // type, with the field name in the message.
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mUserImg'", CircleImageView.class);
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    target.tv_xianghu_foll = Utils.findRequiredViewAsType(source, R.id.tv_xianghu_foll, "field 'tv_xianghu_foll'", TextView.class);
    target.tv_chuxing_label = Utils.findRequiredViewAsType(source, R.id.tv_chuxing_label, "field 'tv_chuxing_label'", TextView.class);
    target.tv_Chat = Utils.findRequiredViewAsType(source, R.id.tv_Chat, "field 'tv_Chat'", TextView.class);
    target.tv_foll = Utils.findRequiredViewAsType(source, R.id.tv_foll, "field 'tv_foll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the holder reference first makes any later unbind call hit the exception above.
    this.holder = null;

    holder.mUserImg = null;
    holder.tv_header_title = null;
    holder.tv_xianghu_foll = null;
    holder.tv_chuxing_label = null;
    holder.tv_Chat = null;
    holder.tv_foll = null;
  }
}
