/*
 * Connects the six view fields of a MyAddressAdapter.ViewHolder to their views in one row and
 * clears them again; unbind may be called once and leaves every field null.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class MyAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught and rejected with an exception.
   */
  private MyAddressAdapter.ViewHolder target;

  @UiThread
  public MyAddressAdapter$ViewHolder_ViewBinding(MyAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id is looked up under source and cast to the given class; an absent or mistyped view
    // throws, naming the field in the message.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'mCheck'", ImageView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.Edit_iv, "field 'mEdit'", ImageView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mCheck = null;
    target.mEdit = null;
    target.mTag = null;
  }
}
