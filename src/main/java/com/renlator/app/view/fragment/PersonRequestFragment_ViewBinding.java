/*
 * Binds PersonRequestFragment's three view fields to their ids under the given root, and unbind
 * clears them again. Each lookup fails if its id is missing or has the wrong class.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PersonRequestFragment_ViewBinding implements Unbinder {
  private PersonRequestFragment target;

  @UiThread
  public PersonRequestFragment_ViewBinding(PersonRequestFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodateView = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'mNodateView'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptytv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonRequestFragment target = this.target;
    // A second call throws, because target is set to null before the fields are cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fragment's view fields become null, so code that reads them after unbind sees null.
    target.mRecyclerView = null;
    target.mNodateView = null;
    target.mEmptyTv = null;
  }
}
