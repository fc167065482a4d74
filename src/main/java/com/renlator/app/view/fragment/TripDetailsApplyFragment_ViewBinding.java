package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripDetailsApplyFragment_ViewBinding implements Unbinder {
  private TripDetailsApplyFragment target;

  @UiThread
  public TripDetailsApplyFragment_ViewBinding(TripDetailsApplyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodateView = Utils.findRequiredViewAsType(source, R.id.nodateView, "field 'mNodateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailsApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mNodateView = null;
  }
}
