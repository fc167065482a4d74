/*
 * Connects a CalendarView to its layout. Each field is looked up by id in the source hierarchy,
 * and each clickable id gets a debouncing listener that forwards to CalendarView.OnClick. The
 * clickable views are kept in fields so that unbind can detach their listeners and drop every
 * reference, and a second unbind throws. The description string given with each lookup only
 * appears in the error raised when an id is missing or has the wrong type.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.SignCalendar;

public class CalendarView_ViewBinding implements Unbinder {
  private CalendarView target;

  private View clearView;

  private View lastMonthView;

  private View nextMonthView;

  private View rab1View;

  private View rab2View;

  private View rab3View;

  private View commitView;

  private View gviewView;

  @UiThread
  public CalendarView_ViewBinding(CalendarView target) {
    // Searches the target itself, whereas CalendarView binds against its inflated child through
    // the two-argument form.
    this(target, target);
  }

  @UiThread
  public CalendarView_ViewBinding(final CalendarView target, View source) {
    this.target = target;

    View view;
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.datetv, "field 'mDateTv'", TextView.class);
    target.mDateTip = Utils.findRequiredViewAsType(source, R.id.datetip, "field 'mDateTip'", TextView.class);
    target.mRiliView = Utils.findRequiredViewAsType(source, R.id.riliview, "field 'mRiliView'", SignCalendar.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.monthtv, "field 'mMonthTv'", TextView.class);
    target.mBgrel = Utils.findRequiredViewAsType(source, R.id.bgrel, "field 'mBgrel'", RelativeLayout.class);
    // R.id.clear is both a field and a click target, so the one lookup is cast for mClear and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'OnClick'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", TextView.class);
    clearView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicks, so a
    // quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Click-only ids have no field in the target, and the view is stored only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.lastmonth, "method 'OnClick'");
    lastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextmonth, "method 'OnClick'");
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rab1, "method 'OnClick'");
    rab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rab2, "method 'OnClick'");
    rab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rab3, "method 'OnClick'");
    rab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'OnClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gview, "method 'OnClick'");
    gviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rab1 to rab3 are looked up a second time to build the list, and this order fixes the indexes
    // that setbt uses.
    target.mRbts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.rab1, "field 'mRbts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.rab2, "field 'mRbts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.rab3, "field 'mRbts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTv = null;
    target.mDateTip = null;
    target.mRiliView = null;
    target.mMonthTv = null;
    target.mBgrel = null;
    target.mClear = null;
    // The target's fields are cleared first, and the stored click views stay reachable through
    // this binding until each one is nulled below.
    target.mRbts = null;

    // Removing each listener stops these views from calling back into the now-unbound target.
    clearView.setOnClickListener(null);
    clearView = null;
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    rab1View.setOnClickListener(null);
    rab1View = null;
    rab2View.setOnClickListener(null);
    rab2View = null;
    rab3View.setOnClickListener(null);
    rab3View = null;
    commitView.setOnClickListener(null);
    commitView = null;
    gviewView.setOnClickListener(null);
    gviewView = null;
  }
}
