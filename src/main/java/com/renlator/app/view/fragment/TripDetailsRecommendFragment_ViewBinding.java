package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripDetailsRecommendFragment_ViewBinding implements Unbinder {
  private TripDetailsRecommendFragment target;

  private View searchView;

  private View billingView;

  @UiThread
  public TripDetailsRecommendFragment_ViewBinding(final TripDetailsRecommendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodataView = Utils.findRequiredViewAsType(source, R.id.nodateView, "field 'mNodataView'", TextView.class);
    target.mSwitchTv = Utils.findRequiredViewAsType(source, R.id.typetext, "field 'mSwitchTv'", TextView.class);
    target.mRequestCount = Utils.findRequiredViewAsType(source, R.id.tripcount, "field 'mRequestCount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.searchrel, "field 'mSearchRel' and method 'Onclick'");
    target.mSearchRel = Utils.castView(view, R.id.searchrel, "field 'mSearchRel'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.billingtv, "field 'mBillTv' and method 'Onclick'");
    target.mBillTv = Utils.castView(view, R.id.billingtv, "field 'mBillTv'", TextView.class);
    billingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailsRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mNodataView = null;
    target.mSwitchTv = null;
    target.mRequestCount = null;
    target.mSearchRel = null;
    target.mBillTv = null;

    searchView.setOnClickListener(null);
    searchView = null;
    billingView.setOnClickListener(null);
    billingView = null;
  }
}
