/*
 * Connects each view field of a SelectStamp_Adapter.ViewHolder to its child view in an inflated
 * stamp row, and later releases them. The constructor looks up seven views by id and assigns them
 * straight into the holder's package-visible fields. unbind nulls the same fields and the stored
 * holder, so it can run only once per binding.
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
import com.renlator.app.view.costom.weight.CheckBox;

public class SelectStamp_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectStamp_Adapter.ViewHolder target;

  @UiThread
  public SelectStamp_Adapter$ViewHolder_ViewBinding(SelectStamp_Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the row layout must contain all seven ids with these types.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mFen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'mFen'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    target.mLLY = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mLLY'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStamp_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mScore = null;
    target.mFen = null;
    target.mPrice = null;
    target.mDate = null;
    target.mCheck = null;
    target.mLLY = null;
  }
}
