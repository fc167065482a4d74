/*
 * Connects SelectAreaPopuWindow's fields to views in its inflated layout and sends clicks on the
 * location row and the close icon to the popup's OnClick. The constructor does all lookups and
 * listener wiring at bind time; a required view whose id is missing or has the wrong type makes
 * the lookup throw. unbind reverses everything, and it may run only once.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.SideBar;

public class SelectAreaPopuWindow_ViewBinding implements Unbinder {
  private SelectAreaPopuWindow target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View locationRelView;

  private View dismissView;

  @UiThread
  public SelectAreaPopuWindow_ViewBinding(final SelectAreaPopuWindow target, View source) {
    this.target = target;

    View view;
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    target.mContryCode = Utils.findRequiredViewAsType(source, R.id.codetv, "field 'mContryCode'", TextView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'sortListView'", ListView.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSideBar'", SideBar.class);
    // One lookup serves both the mLocationRel field and the click handler, so the same view is
    // cast and wired.
    view = Utils.findRequiredView(source, R.id.locatonrel, "field 'mLocationRel' and method 'OnClick'");
    target.mLocationRel = Utils.castView(view, R.id.locatonrel, "field 'mLocationRel'", RelativeLayout.class);
    locationRelView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap cannot report a code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The close icon has no field on the target, so it is only looked up and wired for clicks.
    view = Utils.findRequiredView(source, R.id.dismissic, "method 'OnClick'");
    dismissView = view;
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
    SelectAreaPopuWindow target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationTv = null;
    target.mContryCode = null;
    target.sortListView = null;
    target.mDialog = null;
    target.mSideBar = null;
    target.mLocationRel = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the popup is no
    // longer reachable through these views.
    locationRelView.setOnClickListener(null);
    locationRelView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
