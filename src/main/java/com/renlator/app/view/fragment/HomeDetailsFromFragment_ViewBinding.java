/*
 * Connects the fragment's list field to the rv_content view in the given root and clears it on
 * unbind. unbind can run only once: the second call finds the stored target already null and
 * throws IllegalStateException.
 */
package com.renlator.app.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class HomeDetailsFromFragment_ViewBinding implements Unbinder {
  private HomeDetailsFromFragment target;

  @UiThread
  public HomeDetailsFromFragment_ViewBinding(HomeDetailsFromFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this view or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailsFromFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
