/*
 * Fills the twelve view fields of an EvaluateAdapter.ViewHolder by id from the inflated row, and
 * nulls them all on unbind. Every lookup is required: a missing id or a view of the wrong type
 * throws with the quoted field name. unbind works only once, because it clears the stored target
 * first and throws when it finds it already cleared.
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

public class EvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.ViewHolder target;

  @UiThread
  public EvaluateAdapter$ViewHolder_ViewBinding(EvaluateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.Name_tv, "field 'mNameTv'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.Head_Img, "field 'mHeadImg'", ImageView.class);
    target.mRateImg = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'mRateImg'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'mContent'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    target.mImgLly = Utils.findRequiredViewAsType(source, R.id.imgLly, "field 'mImgLly'", LinearLayout.class);
    target.mTtyptv = Utils.findRequiredViewAsType(source, R.id.typetv, "field 'mTtyptv'", TextView.class);
    // mView1 is declared as a plain View, so it is looked up without a type check.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mTaiDuTv = Utils.findRequiredViewAsType(source, R.id.taidutv, "field 'mTaiDuTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated unbind reaches the throw above.
    this.target = null;

    target.mNameTv = null;
    target.mHeadImg = null;
    target.mRateImg = null;
    target.mDate = null;
    target.mContent = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImgLly = null;
    target.mTtyptv = null;
    target.mView1 = null;
    target.mTaiDuTv = null;
  }
}
