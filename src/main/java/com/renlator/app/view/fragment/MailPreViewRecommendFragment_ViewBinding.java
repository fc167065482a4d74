/*
 * Fills the eight view fields of MailPreViewRecommendFragment from the layout. It sends clicks on
 * filtertimetv, searchrel and veritifytv to the one Onclick method, which tells them apart by view
 * id. Each listener is a DebouncingOnClickListener, which drops clicks that follow the previous
 * one too closely. unbind clears the fields and removes the three listeners.
 */
package com.renlator.app.view.fragment;

import android.view.View;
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
import com.renlator.app.view.costom.CalendarView;

public class MailPreViewRecommendFragment_ViewBinding implements Unbinder {
  private MailPreViewRecommendFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after target is
   * cleared.
   */
  private View filterView;

private View searchView;

private View verifyView;

@UiThread
  public MailPreViewRecommendFragment_ViewBinding(final MailPreViewRecommendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodateview = Utils.findRequiredViewAsType(source, R.id.nodateview, "field 'mNodateview'", TextView.class);
    target.mSwitchTv = Utils.findRequiredViewAsType(source, R.id.typetext, "field 'mSwitchTv'", TextView.class);
    View view;
      // One lookup serves both the field and the listener. The error message names both, and
      // castView checks that the view is a TextView.
      view = Utils.findRequiredView(source, R.id.filtertimetv, "field 'mRequestFiltertime' and method 'Onclick'");
    target.mRequestFiltertime = Utils.castView(view, R.id.filtertimetv, "field 'mRequestFiltertime'", TextView.class);
    filterView = view;
    // The anonymous listener holds target, so this click reaches the fragment until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.searchrel, "field 'mSearchRel' and method 'Onclick'");
    target.mSearchRel = Utils.castView(view, R.id.searchrel, "field 'mSearchRel'", RelativeLayout.class);
      searchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The calendar and the filter panel are bound as plain fields, with no click handling here.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView, "field 'mCalendarView'", CalendarView.class);
    target.mViewLly = Utils.findRequiredViewAsType(source, R.id.viewlly, "field 'mViewLly'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.veritifytv, "field 'mVerifyTv' and method 'Onclick'");
    target.mVerifyTv = Utils.castView(view, R.id.veritifytv, "field 'mVerifyTv'", TextView.class);
      verifyView = view;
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
    MailPreViewRecommendFragment target = this.target;
    // A second unbind call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNodateview = null;
    target.mSwitchTv = null;
    target.mRequestFiltertime = null;
    target.mSearchRel = null;
    target.mCalendarView = null;
    target.mViewLly = null;
    target.mVerifyTv = null;

    // Removing each listener drops its reference to the fragment, so a view that outlives the
    // binding can no longer call Onclick.
    filterView.setOnClickListener(null);
    filterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
