/*
 * Connects the hot-area screen's layout views to fields on HomeHotAreaActivity and routes eight of
 * those views' clicks to that activity's single onclick method. The constructor looks up every
 * view in the given root, assigns it to the activity's fields and attaches click listeners. It
 * keeps its own references to the clickable views so unbind can later detach their listeners. Four
 * views (the three labels and the time) are both stored fields and click sources. Four others
 * (from, to, location check, back) only carry a click listener. unbind reverses all of this and
 * may run only once per binding.
 */
package com.renlator.app.view.activity.other.home.popular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the activity until unbind. A null target marks the binding as already released, which
 * unbind uses to reject a second call.
 */
public class HomeHotAreaActivity_ViewBinding implements Unbinder {
  private HomeHotAreaActivity target;

  /**
   * These eight fields keep the views that received click listeners, so unbind can clear exactly
   * those listeners even after the activity's own fields are nulled.
   */
  private View viewTvLabel1;

  private View viewTvLabel2;

  private View viewTvLabel3;

  private View viewTvTime;

  private View viewLinTvFrom;

  private View viewLinTvTo;

  private View viewImageCheckLocation;

  private View viewRelativeImageBack;

  /**
   * Binds against the window's decor view, so every id below must resolve somewhere in the
   * activity's content set before this runs.
   */
  @UiThread
  public HomeHotAreaActivity_ViewBinding(HomeHotAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butterknife's findRequiredView and castView throw IllegalStateException when an id is missing
   * or has the wrong view type. The quoted description string names the field or method in that
   * message, so a layout change fails here rather than later with a null field.
   */
  @UiThread
  public HomeHotAreaActivity_ViewBinding(final HomeHotAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_label_1, "field 'tv_label_1' and method 'onclick'");
    target.tv_label_1 = Utils.castView(view, R.id.tv_label_1, "field 'tv_label_1'", TextView.class);
    viewTvLabel1 = view;
    // Butterknife's debouncing listener ignores a second click that arrives before its reset,
    // posted to the main thread, has run. Every listener here calls the same target.onclick, which
    // therefore has to tell its sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_2, "field 'tv_label_2' and method 'onclick'");
    target.tv_label_2 = Utils.castView(view, R.id.tv_label_2, "field 'tv_label_2'", TextView.class);
    viewTvLabel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_3, "field 'tv_label_3' and method 'onclick'");
    target.tv_label_3 = Utils.castView(view, R.id.tv_label_3, "field 'tv_label_3'", TextView.class);
    viewTvLabel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onclick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views get fields but no listener, so unbind only nulls them on the activity.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'mRecyclerView'", RecyclerView.class);
    target.tl_title = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tl_title'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.lin_toolbar_title = Utils.findRequiredViewAsType(source, R.id.lin_toolbar_title, "field 'lin_toolbar_title'", LinearLayout.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    target.relative_num = Utils.findRequiredViewAsType(source, R.id.relative_num, "field 'relative_num'", RelativeLayout.class);
    target.lin_group_num_image = Utils.findRequiredViewAsType(source, R.id.lin_group_num_image, "field 'lin_group_num_image'", LinearLayout.class);
    target.image_other_num = Utils.findRequiredViewAsType(source, R.id.image_other_num, "field 'image_other_num'", ImageView.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.relative_num_copy = Utils.findRequiredViewAsType(source, R.id.relative_num_copy, "field 'relative_num_copy'", RelativeLayout.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
    target.tv_froms = Utils.findRequiredViewAsType(source, R.id.tv_froms, "field 'tv_froms'", TextView.class);
    target.tv_tos = Utils.findRequiredViewAsType(source, R.id.tv_tos, "field 'tv_tos'", TextView.class);
    target.tv_top_num = Utils.findRequiredViewAsType(source, R.id.tv_top_num, "field 'tv_top_num'", TextView.class);
    target.lin_top_check = Utils.findRequiredViewAsType(source, R.id.lin_top_check, "field 'lin_top_check'", LinearLayout.class);
    // Click-only views: the lookup description mentions only the method, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.lin_tv_from, "method 'onclick'");
    viewLinTvFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tv_to, "method 'onclick'");
    viewLinTvTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_check_location, "method 'onclick'");
    viewImageCheckLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_image_back, "method 'onclick'");
    viewRelativeImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call hits the IllegalStateException instead of nulling
   * fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeHotAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer holds references to the layout's
    // views after unbinding.
    target.tv_label_1 = null;
    target.tv_label_2 = null;
    target.tv_label_3 = null;
    target.tv_time = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tl_title = null;
    target.appbarLayout = null;
    target.lin_toolbar_title = null;
    target.tv_empty_view = null;
    target.relative_num = null;
    target.lin_group_num_image = null;
    target.image_other_num = null;
    target.lin_top = null;
    target.relative_num_copy = null;
    target.tv_from = null;
    target.tv_to = null;
    target.tv_froms = null;
    target.tv_tos = null;
    target.tv_top_num = null;
    target.lin_top_check = null;

    // Each listener captures the activity. Removing the listeners drops that link from the views,
    // and nulling the fields drops this binding's hold on the views.
    viewTvLabel1.setOnClickListener(null);
    viewTvLabel1 = null;
    viewTvLabel2.setOnClickListener(null);
    viewTvLabel2 = null;
    viewTvLabel3.setOnClickListener(null);
    viewTvLabel3 = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewLinTvFrom.setOnClickListener(null);
    viewLinTvFrom = null;
    viewLinTvTo.setOnClickListener(null);
    viewLinTvTo = null;
    viewImageCheckLocation.setOnClickListener(null);
    viewImageCheckLocation = null;
    viewRelativeImageBack.setOnClickListener(null);
    viewRelativeImageBack = null;
  }
}
