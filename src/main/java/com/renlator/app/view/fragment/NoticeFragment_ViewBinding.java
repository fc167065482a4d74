/*
 * Looks up NoticeFragment's two views, failing at bind time if either id is missing or of the
 * wrong type, and nulls them again in unbind, which may run only once.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

/**
 * Looks up NoticeFragment's empty-state view and list, in the ButterKnife style.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // The empty-state view here comes from nodate_tip, not from the nodataView id that
    // MineFragment uses.
    target.mNodataView = Utils.findRequiredViewAsType(source, R.id.nodate_tip, "field 'mNodataView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodataView = null;
    target.mRecyclerView = null;
  }
}
