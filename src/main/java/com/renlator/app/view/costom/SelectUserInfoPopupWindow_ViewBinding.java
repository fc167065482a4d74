/*
 * Binds SelectUserInfoPopupWindow's fields to its inflated layout and routes clicks on the back
 * button, header image and weibo row to the window's onclick. A view that is both a field and a
 * click target is looked up once, cast to the field type and then given a listener, and the
 * reference is kept so unbind can detach it. The eight divider lines are collected into the views
 * list in id order. unbind clears every field and listener and may be called only once.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectUserInfoPopupWindow_ViewBinding implements Unbinder {
  private SelectUserInfoPopupWindow target;

  /**
   * Kept only so unbind can remove its click listener; the same view is also held in
   * target.mHeadImg.
   */
  private View headImageView;

  private View sinaView;

  private View backView;

  @UiThread
  public SelectUserInfoPopupWindow_ViewBinding(final SelectUserInfoPopupWindow target,
      View source) {
    this.target = target;

    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.usersign, "field 'mUserSign'", TextView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'mBirthdayTv'", TextView.class);
    target.mHomeEdt = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'mHomeEdt'", TextView.class);
    target.mSchoolEdt = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mSchoolEdt'", TextView.class);
    target.mJobEdt = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mJobEdt'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", TextView.class);
    target.mSina = Utils.findRequiredViewAsType(source, R.id.et_sina, "field 'mSina'", TextView.class);
    // One lookup serves both the field and the click binding, and the message names both uses so a
    // missing id shows what needed it.
    View view = Utils.findRequiredView(source, R.id.header_image, "field 'mHeadImg' and method 'onclick'");
    // castView throws if the view is not an ImageView, using the field message.
    target.mHeadImg = Utils.castView(view, R.id.header_image, "field 'mHeadImg'", ImageView.class);
    headImageView = view;
    // Debounced like the other click bindings, so a fast double tap on the header calls onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mNameRel = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mNameRel'", LinearLayout.class);
    target.mSexRel = Utils.findRequiredViewAsType(source, R.id.sexlly, "field 'mSexRel'", LinearLayout.class);
    // The local view variable is reused for the weibo row; headImageView already keeps the header
    // reference.
    view = Utils.findRequiredView(source, R.id.sinally, "field 'mSinaRel' and method 'onclick'");
    target.mSinaRel = Utils.castView(view, R.id.sinally, "field 'mSinaRel'", LinearLayout.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mBirthdayRel = Utils.findRequiredViewAsType(source, R.id.birthdayrel, "field 'mBirthdayRel'", RelativeLayout.class);
    target.mHomeRel = Utils.findRequiredViewAsType(source, R.id.homerel, "field 'mHomeRel'", LinearLayout.class);
    target.mJobRel = Utils.findRequiredViewAsType(source, R.id.jobrel, "field 'mJobRel'", LinearLayout.class);
    target.mSchoolRel = Utils.findRequiredViewAsType(source, R.id.schoolrel, "field 'mSchoolRel'", LinearLayout.class);
    target.mJianjieRel = Utils.findRequiredViewAsType(source, R.id.jianjierel, "field 'mJianjieRel'", LinearLayout.class);
    // Back has no field, only a click binding, so backView is the only reference to it.
    backView = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // listFilteringNull drops nulls, but findRequiredView has already thrown for any missing id.
    // All eight views therefore reach the list in the index order the window relies on.
    target.views = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.line1, "field 'views'"), 
        Utils.findRequiredView(source, R.id.line2, "field 'views'"), 
        Utils.findRequiredView(source, R.id.line3, "field 'views'"), 
        Utils.findRequiredView(source, R.id.line4, "field 'views'"), 
        Utils.findRequiredView(source, R.id.line5, "field 'views'"), 
        Utils.findRequiredView(source, R.id.line6, "field 'views'"), 
        Utils.findRequiredView(source, R.id.line7, "field 'views'"), 
        Utils.findRequiredView(source, R.id.line8, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserInfoPopupWindow target = this.target;
    // A second unbind throws here instead of detaching listeners from cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserSign = null;
    target.mBirthdayTv = null;
    target.mHomeEdt = null;
    target.mSchoolEdt = null;
    target.mJobEdt = null;
    target.mSex = null;
    target.mRealName = null;
    target.mSina = null;
    target.mHeadImg = null;
    target.mNameRel = null;
    target.mSexRel = null;
    target.mSinaRel = null;
    target.mBirthdayRel = null;
    target.mHomeRel = null;
    target.mJobRel = null;
    target.mSchoolRel = null;
    target.mJianjieRel = null;
    // After this point the window's bound fields are null, so window code that runs after unbind
    // and touches them throws a NullPointerException.
    target.views = null;

    // Removing the listeners stops clicks from reaching the window once it is unbound.
    headImageView.setOnClickListener(null);
    headImageView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
