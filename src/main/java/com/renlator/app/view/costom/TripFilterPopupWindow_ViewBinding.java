/*
 * Connects the TripFilterPopupWindow's view fields to its layout, routes touches on the search box
 * to onTouch, and routes clicks on the confirm and clear buttons to onClick. unbind reverses all
 * of this and throws if called twice.
 */
package com.renlator.app.view.costom;

import android.annotation.SuppressLint;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TripFilterPopupWindow_ViewBinding implements Unbinder {
  private TripFilterPopupWindow target;

  /**
   * The search box, confirm and clear views are kept so unbind can remove their listeners.
   */
  private View searchEdtView;

  private View confirmView;

  private View clearView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public TripFilterPopupWindow_ViewBinding(final TripFilterPopupWindow target, View source) {
    this.target = target;

    View view;
    target.mStartTags = Utils.findRequiredViewAsType(source, R.id.tfl_start_tags, "field 'mStartTags'", TagFlowLayout.class);
    target.mEndTags = Utils.findRequiredViewAsType(source, R.id.tfl_end_tags, "field 'mEndTags'", TagFlowLayout.class);
    target.mTags = Utils.findRequiredViewAsType(source, R.id.tfl_date_tags, "field 'mTags'", TagFlowLayout.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mStartText = Utils.findRequiredViewAsType(source, R.id.et_start_location, "field 'mStartText'", TextView.class);
    target.mEndText = Utils.findRequiredViewAsType(source, R.id.et_end_location, "field 'mEndText'", TextView.class);
    // A single lookup of the search box serves both the mSearchEdt field and the touch listener.
    view = Utils.findRequiredView(source, R.id.searchedt, "field 'mSearchEdt' and method 'onTouch'");
    target.mSearchEdt = Utils.castView(view, R.id.searchedt, "field 'mSearchEdt'", EditText.class);
    searchEdtView = view;
    // The result of target.onTouch is returned unchanged, so its false leaves the touch to the
    // EditText.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The confirm and clear buttons have no fields on the target; they are looked up only to get
    // click listeners, which suppress rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFilterPopupWindow target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the popup's view references null, so its view-using methods must
    // not run after unbind.
    target.mStartTags = null;
    target.mEndTags = null;
    target.mTags = null;
    target.mCTitleBar = null;
    target.mStartText = null;
    target.mEndText = null;
    target.mSearchEdt = null;

    // Detaching the listeners drops the anonymous classes that hold the popup.
    searchEdtView.setOnTouchListener(null);
    searchEdtView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
