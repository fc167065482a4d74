package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripDetailsAcceptFragment_ViewBinding implements Unbinder {
  private TripDetailsAcceptFragment target;

  @UiThread
  public TripDetailsAcceptFragment_ViewBinding(TripDetailsAcceptFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodateView = Utils.findRequiredViewAsType(source, R.id.nodateView, "field 'mNodateView'", TextView.class);
    target.lin_center_view = Utils.findRequiredViewAsType(source, R.id.lin_center_view, "field 'lin_center_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailsAcceptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mNodateView = null;
    target.lin_center_view = null;
  }
}
