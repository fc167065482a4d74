/*
 * Wires a TripDetailActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It gives six views debounced click listeners, and every one
 * of them calls the activity's single onClick(View), which must tell them apart by view id. The
 * six clickable views are also kept here so unbind can detach their listeners. Binding runs on the
 * UI thread before the activity reads any bound field, and unbind reverses it and may run only
 * once.
 */
package com.renlator.app.view.activity.carrier;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CImageView;
import com.renlator.app.view.costom.CTitleBar;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

/**
 * Holds the activity as target until unbind, where a null target marks the bindings as cleared.
 */
public class TripDetailActivity_ViewBinding implements Unbinder {
  private TripDetailActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove the listeners. Two of the six,
   * lock_rel and delete_button, have no matching field on the activity.
   */
  private View viewGotoMarry;

  private View viewShareImg;

  private View viewPipeiOrder;

  private View viewPipeiOrder2;

  private View viewLockRel;

  private View viewDeleteButton;

  @UiThread
  public TripDetailActivity_ViewBinding(TripDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id. The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailActivity_ViewBinding(final TripDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the
    // requested class, and the quoted text names the field in that error.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.trip_detail_top, "field 'mLayout'", QMUIRelativeLayout.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mYearText = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearText'", TextView.class);
    target.mMonthText = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthText'", TextView.class);
    target.mCarryIdText = Utils.findRequiredViewAsType(source, R.id.renlator_id, "field 'mCarryIdText'", TextView.class);
    target.mStartAdress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAdress'", TextView.class);
    target.mEndAdress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAdress'", TextView.class);
    // For clickable fields the view is fetched once, cast into the field, remembered for unbind
    // and then given a listener, so field and listener always refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.goto_marry, "field 'mMarryText' and method 'onClick'");
    target.mMarryText = Utils.castView(view, R.id.goto_marry, "field 'mMarryText'", TextView.class);
    viewGotoMarry = view;
    // The debouncing listener drops rapid repeat taps and forwards the rest to target.onClick.
    // Because it captures the final target, it keeps the activity reachable until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLock = Utils.findRequiredViewAsType(source, R.id.oparelock, "field 'mLock'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.EmptyView, "field 'mEmptyView'", LinearLayout.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Detail_ShareImg, "field 'mShareImg' and method 'onClick'");
    target.mShareImg = Utils.castView(view, R.id.Detail_ShareImg, "field 'mShareImg'", ImageView.class);
    viewShareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mDataView = Utils.findRequiredViewAsType(source, R.id.DataView, "field 'mDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pipeiOrder_tv, "field 'mpipeiOrder' and method 'onClick'");
    target.mpipeiOrder = Utils.castView(view, R.id.pipeiOrder_tv, "field 'mpipeiOrder'", TextView.class);
    viewPipeiOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAlreadyView = Utils.findRequiredViewAsType(source, R.id.alreadly_RecView, "field 'mAlreadyView'", RecyclerView.class);
    target.malreadyLLy = Utils.findRequiredViewAsType(source, R.id.alreadyLLy, "field 'malreadyLLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pipeiOrder_tv2, "field 'mpipeiOrder2' and method 'onClick'");
    target.mpipeiOrder2 = Utils.castView(view, R.id.pipeiOrder_tv2, "field 'mpipeiOrder2'", TextView.class);
    viewPipeiOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mguoqitv = Utils.findRequiredViewAsType(source, R.id.guoqi_tv, "field 'mguoqitv'", TextView.class);
    target.mTiptv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTiptv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.images, "field 'imageView'", CImageView.class);
    target.mLock_tv = Utils.findRequiredViewAsType(source, R.id.lock_tv, "field 'mLock_tv'", TextView.class);
    // lock_rel and delete_button only get a click listener, with no field on the activity, so
    // onClick can recognise them only by id.
    view = Utils.findRequiredView(source, R.id.lock_rel, "method 'onClick'");
    viewLockRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'onClick'");
    viewDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views, and any code reading these
    // fields afterwards gets null.
    target.mLayout = null;
    target.mCTitleBar = null;
    target.mYearText = null;
    target.mMonthText = null;
    target.mCarryIdText = null;
    target.mStartAdress = null;
    target.mEndAdress = null;
    target.mMarryText = null;
    target.mLock = null;
    target.mEmptyView = null;
    target.mStartDate = null;
    target.mShareImg = null;
    target.mRecyclerView = null;
    target.mDataView = null;
    target.mpipeiOrder = null;
    target.mAlreadyView = null;
    target.malreadyLLy = null;
    target.mpipeiOrder2 = null;
    target.mguoqitv = null;
    target.mTiptv = null;
    target.imageView = null;
    target.mLock_tv = null;

    // Each listener is removed before its view reference is dropped, which also releases the
    // listener's hold on the activity.
    viewGotoMarry.setOnClickListener(null);
    viewGotoMarry = null;
    viewShareImg.setOnClickListener(null);
    viewShareImg = null;
    viewPipeiOrder.setOnClickListener(null);
    viewPipeiOrder = null;
    viewPipeiOrder2.setOnClickListener(null);
    viewPipeiOrder2 = null;
    viewLockRel.setOnClickListener(null);
    viewLockRel = null;
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
  }
}
