/*
 * Connects SelectEvaluatePopupWindow to its inflated layout: the constructor finds each required
 * view by id, assigns it to the window's bound fields, and routes clicks on the close, five
 * star-row and commit views to the window's Onclick. unbind reverses this by clearing the window's
 * fields and detaching every listener.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

/**
 * The window reference and the clickable views are kept so that unbind can detach exactly the
 * listeners this constructor attached.
 */
public class SelectEvaluatePopupWindow_ViewBinding implements Unbinder {
  private SelectEvaluatePopupWindow target;

  private View viewClose;

  private View viewRating1;

  private View viewRating2;

  private View viewRating3;

  private View viewRating4;

  private View viewRating5;

  private View viewCommit;

  @UiThread
  public SelectEvaluatePopupWindow_ViewBinding(final SelectEvaluatePopupWindow target, View source) {
    this.target = target;

    View view;
    // These assignments write straight into the window's package-private fields, which is why
    // those fields are not private.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTV, "field 'mEmptyTv'", TextView.class);
    target.mContentRel = Utils.findRequiredViewAsType(source, R.id.contentrel, "field 'mContentRel'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_close, "method 'Onclick'");
    viewClose = view;
    // Clicks are debounced by ButterKnife's DebouncingOnClickListener before being forwarded, so a
    // burst of taps on one view does not call Onclick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click views share the single Onclick method, which decides what to do by
        // switching on the view id.
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingrel1, "method 'Onclick'");
    viewRating1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingrel2, "method 'Onclick'");
    viewRating2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingrel3, "method 'Onclick'");
    viewRating3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingrel4, "method 'Onclick'");
    viewRating4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingrel5, "method 'Onclick'");
    viewRating5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'Onclick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The star images are collected in the order rating1 to rating5; setRating depends on that
    // order to map its index to a star.
    target.mImaViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rating1, "field 'mImaViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.rating2, "field 'mImaViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.rating3, "field 'mImaViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.rating4, "field 'mImaViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.rating5, "field 'mImaViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEvaluatePopupWindow target = this.target;
    // A second unbind fails fast with IllegalStateException, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind hits the check above instead of nulling fields
    // again.
    this.target = null;

    // Nulling the bound fields releases the window's references to the views.
    target.mContent = null;
    target.mRecyclerView = null;
    target.mEmptyTv = null;
    target.mContentRel = null;
    target.mRootView = null;
    target.mImaViews = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the window after unbind.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRating1.setOnClickListener(null);
    viewRating1 = null;
    viewRating2.setOnClickListener(null);
    viewRating2 = null;
    viewRating3.setOnClickListener(null);
    viewRating3 = null;
    viewRating4.setOnClickListener(null);
    viewRating4 = null;
    viewRating5.setOnClickListener(null);
    viewRating5 = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
