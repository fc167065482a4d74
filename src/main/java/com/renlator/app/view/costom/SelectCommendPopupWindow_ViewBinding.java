/*
 * Wires SelectCommendPopupWindow's four tag labels. Each label's click goes to the popup's
 * Onclick, and the four labels are gathered into its list field in tv1-to-tv4 order. The
 * constructor does all lookups at bind time and throws if a required view is missing or has the
 * wrong type. unbind clears the list and the click listeners, and it may run only once.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectCommendPopupWindow_ViewBinding implements Unbinder {
  private SelectCommendPopupWindow target;

  /**
   * The tvNView fields keep each clicked view so unbind can remove its listener.
   */
  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  @UiThread
  public SelectCommendPopupWindow_ViewBinding(final SelectCommendPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv1, "method 'Onclick'");
    tv1View = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one was handled, so
    // a quick double tap reports only one tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'Onclick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'Onclick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'Onclick'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The list is built in tv1-to-tv4 order, so list index i lines up with tag index i in the
    // popup's constructor loop.
    target.list = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'list'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCommendPopupWindow target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    // Removing the listeners drops the anonymous classes that hold the target.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
  }
}
