/*
 * Wires SelectTripPopupWindow to its inflated layout. It fills the two bound view fields, routes
 * the confirm and close buttons to the window's OnClick, and undoes all of this in unbind.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectTripPopupWindow_ViewBinding implements Unbinder {
  private SelectTripPopupWindow target;

  private View buttonView;

  private View closeView;

  @UiThread
  public SelectTripPopupWindow_ViewBinding(final SelectTripPopupWindow target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'mNoData'", LinearLayout.class);
    buttonView = Utils.findRequiredView(source, R.id.button, "method 'OnClick'");
    // The debouncing listener ignores a click that comes before the previous one has been
    // released, so a fast double tap runs OnClick once.
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    closeView = Utils.findRequiredView(source, R.id.imageView_close, "method 'OnClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTripPopupWindow target = this.target;
    // unbind may run only once; a second call throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoData = null;

    // Detaching the listeners stops late clicks from reaching the window after unbinding.
    buttonView.setOnClickListener(null);
    buttonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
