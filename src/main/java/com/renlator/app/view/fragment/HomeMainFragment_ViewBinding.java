/*
 * Connects a HomeMainFragment to the views in its layout and wires their events back into it. The
 * constructor finds each required view by id in the given root, casts it, stores it in a field of
 * the fragment, and for interactive views attaches a listener that calls the fragment's OnClick,
 * onPageSelected or onRadioButtonCheckChanged. unbind reverses this: it clears the fragment's
 * fields and detaches every listener, and may run only once per binding. The private view fields
 * keep their own references so that listeners can still be detached after the fragment's fields
 * are nulled.
 */
package com.renlator.app.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.ViewPageImgView;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Holds one fragment and the views that have listeners, from construction until unbind; after
 * unbind the instance cannot be reused.
 */
public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value marks the binding as
   * already released.
   */
  private HomeMainFragment target;

  /**
   * Kept separately from target.mViewPager because unbind nulls that field before it removes the
   * page listener.
   */
  private View viewpagerView;

  /**
   * Stored so unbind can pass this exact instance to removeOnPageChangeListener; a new instance
   * would not match.
   */
  private ViewPager.OnPageChangeListener viewpagerPageChangeListener;

  /**
   * Each of these view fields keeps a view whose listener must be cleared in unbind, independent
   * of the fragment's own field for it.
   */
  private View tripTvView;

  private View mailTvView;

  private View fillterTvView;

  private View containerRequestView;

  private View containerTripView;

  private View radioBt1View;

  private View radioBt2View;

  private View startAddressView;

  private View endAddressView;

  private View postSearchView;

  private View clearAddressView;

  /**
   * Must run on the UI thread with source already inflated; any id below that is absent from
   * source makes the Utils lookup throw, quoting the description string, so a layout change that
   * drops one of these views fails here rather than later.
   */
  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here because the raw view is also kept for
    // attaching and later removing a listener.
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    viewpagerView = view;
    // Only page selection is forwarded; scroll progress and scroll state changes are ignored.
    viewpagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewpagerPageChangeListener);
    // Every click-bound view forwards to the same target.OnClick, so the fragment must tell them
    // apart by v's id.
    view = Utils.findRequiredView(source, R.id.Trip_tv, "field 'mTripTv' and method 'OnClick'");
    target.mTripTv = Utils.castView(view, R.id.Trip_tv, "field 'mTripTv'", TextView.class);
    tripTvView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // pending, so quick double taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Mail_tv, "field 'mMailTv' and method 'OnClick'");
    target.mMailTv = Utils.castView(view, R.id.Mail_tv, "field 'mMailTv'", TextView.class);
    mailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views with no listener are looked up and cast in one step and need no private field here,
    // since unbind only has to null the fragment's field.
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'mCursor'", ImageView.class);
    target.mItemRel = Utils.findRequiredViewAsType(source, R.id.item_rel, "field 'mItemRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fillter_tv, "field 'mFillter' and method 'OnClick'");
    target.mFillter = Utils.castView(view, R.id.fillter_tv, "field 'mFillter'", TextView.class);
    fillterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
    target.mNoticTv = Utils.findRequiredViewAsType(source, R.id.noticcontent, "field 'mNoticTv'", TextView.class);
    target.mLayout0 = Utils.findRequiredViewAsType(source, R.id.container0, "field 'mLayout0'", QMUILinearLayout.class);
    // The container views are bound as QMUILinearLayout, so the layout must declare that type or
    // the cast throws.
    view = Utils.findRequiredView(source, R.id.containerrequest, "field 'mLayoutRequest' and method 'OnClick'");
    target.mLayoutRequest = Utils.castView(view, R.id.containerrequest, "field 'mLayoutRequest'", QMUILinearLayout.class);
    containerRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containertrip, "field 'mLayoutTrip' and method 'OnClick'");
    target.mLayoutTrip = Utils.castView(view, R.id.containertrip, "field 'mLayoutTrip'", QMUILinearLayout.class);
    containerTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mCountLly = Utils.findRequiredViewAsType(source, R.id.countrel, "field 'mCountLly'", LinearLayout.class);
    // The group itself gets no listener; changes are observed through each button below.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    // Within a RadioGroup, checking one button unchecks the other, so switching from radiobt1 to
    // radiobt2 calls onRadioButtonCheckChanged twice: once with radiobt1 and false, once with
    // radiobt2 and true. The handler must check isChecked.
    view = Utils.findRequiredView(source, R.id.radiobt1, "field 'mRadioBt1' and method 'onRadioButtonCheckChanged'");
    target.mRadioBt1 = Utils.castView(view, R.id.radiobt1, "field 'mRadioBt1'", RadioButton.class);
    radioBt1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioButtonCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobt2, "field 'mRadioBt2' and method 'onRadioButtonCheckChanged'");
    target.mRadioBt2 = Utils.castView(view, R.id.radiobt2, "field 'mRadioBt2'", RadioButton.class);
    radioBt2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioButtonCheckChanged(buttonView, isChecked);
      }
    });
    // The start and end address views, the search view and the clear view below all share OnClick.
    view = Utils.findRequiredView(source, R.id.start_address, "field 'mStart' and method 'OnClick'");
    target.mStart = Utils.castView(view, R.id.start_address, "field 'mStart'", TextView.class);
    startAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_address, "field 'mEnd' and method 'OnClick'");
    target.mEnd = Utils.castView(view, R.id.end_address, "field 'mEnd'", TextView.class);
    endAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_search, "field 'mPostSearch' and method 'OnClick'");
    target.mPostSearch = Utils.castView(view, R.id.post_search, "field 'mPostSearch'", TextView.class);
    postSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Everything from here to the end of the constructor except clearaddress is bound without a
    // listener.
    target.mMainViewPageImgView = Utils.findRequiredViewAsType(source, R.id.lunbo_page, "field 'mMainViewPageImgView'", ViewPageImgView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTopLly = Utils.findRequiredViewAsType(source, R.id.toplly, "field 'mTopLly'", LinearLayout.class);
    target.mTripCountTv = Utils.findRequiredViewAsType(source, R.id.tripcount, "field 'mTripCountTv'", TextView.class);
    target.mRequestCountTv = Utils.findRequiredViewAsType(source, R.id.requestcount, "field 'mRequestCountTv'", TextView.class);
    target.mBlueDot = Utils.findRequiredViewAsType(source, R.id.bluedot, "field 'mBlueDot'", ImageView.class);
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.reddot, "field 'mRedDot'", ImageView.class);
    target.mEndTip = Utils.findRequiredViewAsType(source, R.id.endtip, "field 'mEndTip'", TextView.class);
    target.mStartTip = Utils.findRequiredViewAsType(source, R.id.starttip, "field 'mStartTip'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    // Bound after the listener-free views above; the order of lookups does not affect the result,
    // as each is independent.
    view = Utils.findRequiredView(source, R.id.clearaddress, "field 'mClearTv' and method 'OnClick'");
    target.mClearTv = Utils.castView(view, R.id.clearaddress, "field 'mClearTv'", TextView.class);
    clearAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mProgressImg = Utils.findRequiredViewAsType(source, R.id.progressimg, "field 'mProgressImg'", ImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  /**
   * Subclasses that override this must call it, or the fragment keeps references to views after
   * its view is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMainFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that any re-entrant or later call fails the check above
    // instead of repeating the work.
    this.target = null;

    // Nulling these fields lets the destroyed view hierarchy be collected while the fragment
    // object lives on; code in the fragment that reads them after unbind sees null.
    target.mViewPager = null;
    target.mTripTv = null;
    target.mMailTv = null;
    target.mCursor = null;
    target.mItemRel = null;
    target.mFillter = null;
    target.mRootview = null;
    target.mLayout = null;
    target.mNoticTv = null;
    target.mLayout0 = null;
    target.mLayoutRequest = null;
    target.mLayoutTrip = null;
    target.mCountLly = null;
    target.mRadioGroup = null;
    target.mRadioBt1 = null;
    target.mRadioBt2 = null;
    target.mStart = null;
    target.mEnd = null;
    target.mPostSearch = null;
    target.mMainViewPageImgView = null;
    target.mAppBarLayout = null;
    target.mTopLly = null;
    target.mTripCountTv = null;
    target.mRequestCountTv = null;
    target.mBlueDot = null;
    target.mRedDot = null;
    target.mEndTip = null;
    target.mStartTip = null;
    target.mSwipeRefreshLayout = null;
    target.mClearTv = null;
    target.mProgressImg = null;
    target.collapsingToolbar = null;

    ((ViewPager) viewpagerView).removeOnPageChangeListener(viewpagerPageChangeListener);
    // The page listener is removed just above using the saved view and instance, since
    // target.mViewPager is already null at this point.
    viewpagerPageChangeListener = null;
    viewpagerView = null;
    // Each click or check listener is replaced with null so the views no longer hold the anonymous
    // listeners, which capture target.
    tripTvView.setOnClickListener(null);
    tripTvView = null;
    mailTvView.setOnClickListener(null);
    mailTvView = null;
    fillterTvView.setOnClickListener(null);
    fillterTvView = null;
    containerRequestView.setOnClickListener(null);
    containerRequestView = null;
    containerTripView.setOnClickListener(null);
    containerTripView = null;
    ((CompoundButton) radioBt1View).setOnCheckedChangeListener(null);
    radioBt1View = null;
    ((CompoundButton) radioBt2View).setOnCheckedChangeListener(null);
    radioBt2View = null;
    startAddressView.setOnClickListener(null);
    startAddressView = null;
    endAddressView.setOnClickListener(null);
    endAddressView = null;
    postSearchView.setOnClickListener(null);
    postSearchView = null;
    // The last saved view; after this every field of the binding is null and only the thrown check
    // above remains reachable.
    clearAddressView.setOnClickListener(null);
    clearAddressView = null;
  }
}
