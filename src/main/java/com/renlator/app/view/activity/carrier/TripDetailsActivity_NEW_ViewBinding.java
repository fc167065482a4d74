/*
 * Binds the activity's views for Butter Knife. The constructor looks up each annotated id in the
 * source view, which is the window's decor view by default, stores the view in the activity's
 * field, and adds debounced click listeners that forward to Onclick on the four clickable ids.
 * unbind reverses this by clearing the fields and removing the listeners; it may run only once,
 * because the cleared target field marks the binding as released.
 */
package com.renlator.app.view.activity.carrier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TripDetailsActivity_NEW_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private TripDetailsActivity_NEW target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewVerify;

  private View viewDetails;

  private View viewVerify2;

  private View viewLock;

  /**
   * Uses the decor view as the search root, so every view in the window's hierarchy can be found.
   */
  @UiThread
  public TripDetailsActivity_NEW_ViewBinding(TripDetailsActivity_NEW target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailsActivity_NEW_ViewBinding(final TripDetailsActivity_NEW target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string is used only in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mYearText = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearText'", TextView.class);
    target.mMonthText = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthText'", TextView.class);
    target.mStartAdress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAdress'", TextView.class);
    target.mEndAdress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAdress'", TextView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.oparelock, "field 'mLock'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    target.mIncomeTip = Utils.findRequiredViewAsType(source, R.id.incometip, "field 'mIncomeTip'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.incometv, "field 'mIncomeTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    // Reused for each view that needs both a field and a click listener, so it can be cast and
    // stored before the listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.verilly, "field 'mVerifyLly' and method 'Onclick'");
    target.mVerifyLly = Utils.castView(view, R.id.verilly, "field 'mVerifyLly'", LinearLayout.class);
    viewVerify = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a fast double
    // tap reaches Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mVerifyTv = Utils.findRequiredViewAsType(source, R.id.verifytv, "field 'mVerifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downdetails, "field 'mDetailsImg' and method 'Onclick'");
    target.mDetailsImg = Utils.castView(view, R.id.downdetails, "field 'mDetailsImg'", ImageView.class);
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weighttv, "field 'mWeightTv'", TextView.class);
    target.mDaimaiTv = Utils.findRequiredViewAsType(source, R.id.daimaitv, "field 'mDaimaiTv'", TextView.class);
    target.mWeighttip = Utils.findRequiredViewAsType(source, R.id.weighttip, "field 'mWeighttip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verilly2, "field 'mVerifyLly2' and method 'Onclick'");
    target.mVerifyLly2 = Utils.castView(view, R.id.verilly2, "field 'mVerifyLly2'", LinearLayout.class);
    viewVerify2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mVerifyTv2 = Utils.findRequiredViewAsType(source, R.id.verifytv2, "field 'mVerifyTv2'", TextView.class);
    target.lin_bottom_yz_type = Utils.findRequiredViewAsType(source, R.id.lin_bottom_yz_type, "field 'lin_bottom_yz_type'", LinearLayout.class);
    // The lock area has a click handler but no field, so only the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.lock_rel, "method 'Onclick'");
    viewLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailsActivity_NEW target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails fast instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer references the views once the binding is
    // released.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mCTitleBar = null;
    target.mAppBarLayout = null;
    target.mYearText = null;
    target.mMonthText = null;
    target.mStartAdress = null;
    target.mEndAdress = null;
    target.mLock = null;
    target.mNote = null;
    target.mIncomeTip = null;
    target.mIncomeTv = null;
    target.mSwipeRefreshLayout = null;
    target.mVerifyLly = null;
    target.mVerifyTv = null;
    target.mDetailsImg = null;
    target.mWeightTv = null;
    target.mDaimaiTv = null;
    target.mWeighttip = null;
    target.mVerifyLly2 = null;
    target.mVerifyTv2 = null;
    target.lin_bottom_yz_type = null;

    // Listeners are removed before each reference is dropped, so later clicks on these views no
    // longer reach the activity.
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewVerify2.setOnClickListener(null);
    viewVerify2 = null;
    viewLock.setOnClickListener(null);
    viewLock = null;
  }
}
