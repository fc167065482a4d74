/*
 * Binds StampFragment's six view fields to their layout views and routes clicks on the five share
 * and redeem buttons to the fragment's OnClick method. Each button view is kept in its own field
 * so that unbind can later detach its listener. unbind nulls the fragment's fields, removes the
 * listeners, and may run only once.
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

public class StampFragment_ViewBinding implements Unbinder {
  private StampFragment target;

  private View duixianButtonView;

  private View momentShareView;

  private View sinaShareView;

  private View qqShareView;

  private View wechatShareView;

  @UiThread
  public StampFragment_ViewBinding(final StampFragment target, View source) {
    this.target = target;

    // view is reused for each button lookup, and its value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodataView = Utils.findRequiredViewAsType(source, R.id.nodataView, "field 'mNodataView'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTV, "field 'mEmptyTv'", TextView.class);
    target.mShareRel = Utils.findRequiredViewAsType(source, R.id.sharerel, "field 'mShareRel'", RelativeLayout.class);
    target.mDuixianRel = Utils.findRequiredViewAsType(source, R.id.duihuanrel, "field 'mDuixianRel'", RelativeLayout.class);
    target.mTotalValue = Utils.findRequiredViewAsType(source, R.id.totalvalue, "field 'mTotalValue'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, naming the OnClick method in
    // the message.
    view = Utils.findRequiredView(source, R.id.wechatshare, "method 'OnClick'");
    wechatShareView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has finished on the main thread. As a result, a quick double tap on this or any other
    // debounced button reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed so that OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.momentshare, "method 'OnClick'");
    momentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sinatshare, "method 'OnClick'");
    sinaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqshare, "method 'OnClick'");
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duixianbt, "method 'OnClick'");
    duixianButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StampFragment target = this.target;
    // The target is cleared before its fields, so a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNodataView = null;
    target.mEmptyTv = null;
    target.mShareRel = null;
    target.mDuixianRel = null;
    target.mTotalValue = null;

    // Removing each listener releases the anonymous class that holds the fragment, so the button
    // views no longer reference it.
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    momentShareView.setOnClickListener(null);
    momentShareView = null;
    sinaShareView.setOnClickListener(null);
    sinaShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    duixianButtonView.setOnClickListener(null);
    duixianButtonView = null;
  }
}
