/*
 * Fills the three view fields of an EcsAdapter.ViewHolder by id from the inflated tile and nulls
 * them on unbind. Each lookup throws if its view is missing or of the wrong type. A second unbind
 * throws because the target is already cleared.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class EcsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EcsAdapter.ViewHolder target;

  @UiThread
  public EcsAdapter$ViewHolder_ViewBinding(EcsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImage'", ImageView.class);
    target.mShape_rel = Utils.findRequiredViewAsType(source, R.id.container, "field 'mShape_rel'", QMUILinearLayout.class);
    target.mBottomIv = Utils.findRequiredViewAsType(source, R.id.bottomiv, "field 'mBottomIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any later unbind call fail.
    this.target = null;

    target.mImage = null;
    target.mShape_rel = null;
    target.mBottomIv = null;
  }
}
