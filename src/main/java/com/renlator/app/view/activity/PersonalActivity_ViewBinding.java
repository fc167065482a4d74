/*
 * Connects PersonalActivity to its layout. The constructor finds each view by id in the source
 * view, checks its type, and stores it in the activity's field. Views with click handling get a
 * listener that drops rapid repeat clicks and passes each click to target.onClick. The pager gets
 * a page listener that forwards only page selections to target.onPageSelected. The listened-to
 * views are also kept here so unbind can detach their listeners and null every bound field. unbind
 * can run only once for each binding.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.google.android.material.tabs.TabLayout;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private PersonalActivity target;

  /**
   * References to the views that got listeners, kept only so unbind can remove those listeners.
   */
  private View backView;
  private View headImageView;
  private View introView;
  private View sinaView;
  private View reportView;
  private View viewPagerView;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private View shimingView;
  private View chatView;
  private View follView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // missing from the layout, and castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.back, "field 'mback' and method 'onClick'");
    target.mback = Utils.castView(view, R.id.back, "field 'mback'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession and passes
    // the rest to the activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_image, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = Utils.castView(view, R.id.header_image, "field 'mHeadImg'", ImageView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without handlers are only looked up and cast, so no reference is kept here for unbind.
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.introtv, "field 'mIntrotv' and method 'onClick'");
    target.mIntrotv = Utils.castView(view, R.id.introtv, "field 'mIntrotv'", TextView.class);
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDiqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'mDiqu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sinaIv, "field 'sinaIv' and method 'onClick'");
    target.sinaIv = Utils.castView(view, R.id.sinaIv, "field 'sinaIv'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneiv = Utils.findRequiredViewAsType(source, R.id.phoneiv, "field 'phoneiv'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mLayout'", FrameLayout.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'mSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'mReport' and method 'onClick'");
    target.mReport = Utils.castView(view, R.id.report, "field 'mReport'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected is passed on; scroll position and scroll-state events are ignored.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mInfoRel = Utils.findRequiredViewAsType(source, R.id.LoginNoImgRel, "field 'mInfoRel'", RelativeLayout.class);
    target.mengcengiv = Utils.findRequiredViewAsType(source, R.id.mengceng, "field 'mengcengiv'", ImageView.class);
    target.mEdit_tv = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'mEdit_tv'", TextView.class);
    target.mTipAdd = Utils.findRequiredViewAsType(source, R.id.tip_add, "field 'mTipAdd'", TextView.class);
    target.mHelpRel = Utils.findRequiredViewAsType(source, R.id.HelpRel, "field 'mHelpRel'", LinearLayout.class);
    target.mHelpCout = Utils.findRequiredViewAsType(source, R.id.helpCount, "field 'mHelpCout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shimingrel, "field 'mShiMingRel' and method 'onClick'");
    target.mShiMingRel = Utils.castView(view, R.id.shimingrel, "field 'mShiMingRel'", LinearLayout.class);
    shimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Chat, "field 'tv_Chat' and method 'onClick'");
    target.tv_Chat = Utils.castView(view, R.id.tv_Chat, "field 'tv_Chat'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foll, "field 'tv_foll' and method 'onClick'");
    target.tv_foll = Utils.castView(view, R.id.tv_foll, "field 'tv_foll'", TextView.class);
    follView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // Calling unbind twice fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means no later step can reach the activity through this
    // binding.
    this.target = null;

    target.mback = null;
    target.mHeadImg = null;
    target.mRealName = null;
    target.mIntrotv = null;
    target.mDiqu = null;
    target.sinaIv = null;
    target.phoneiv = null;
    target.mLayout = null;
    target.mSex = null;
    target.mReport = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mInfoRel = null;
    target.mengcengiv = null;
    target.mEdit_tv = null;
    target.mTipAdd = null;
    target.mHelpRel = null;
    target.mHelpCout = null;
    target.mShiMingRel = null;
    target.mStatusTv = null;
    target.tv_Chat = null;
    target.tv_foll = null;

    // Each listener is removed from its view before the reference is dropped. The pager's page
    // listener is removed using the same instance that was added.
    backView.setOnClickListener(null);
    backView = null;
    headImageView.setOnClickListener(null);
    headImageView = null;
    introView.setOnClickListener(null);
    introView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    shimingView.setOnClickListener(null);
    shimingView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    follView.setOnClickListener(null);
    follView = null;
  }
}
