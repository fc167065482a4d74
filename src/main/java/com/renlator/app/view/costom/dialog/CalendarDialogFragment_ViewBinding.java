/*
 * Connects CalendarDialogFragment's annotated fields and its OnClick handler to the views of the
 * inflated layout, and releases them again. The constructor, run by ButterKnife.bind in
 * onCreateView, assigns each field and routes clicks from seven views to OnClick. unbind undoes
 * all of it. It must run after inflation, because every lookup is required.
 */
package com.renlator.app.view.costom.dialog;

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

public class CalendarDialogFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are live; unbind sets it to null so that a second call is
   * detected.
   */
  private CalendarDialogFragment target;

  /**
   * These views are kept so that unbind can detach the click listeners attached here.
   */
  private View bottomRelView;
  private View lastMonthView;
  private View nextMonthView;
  private View rab1View;
  private View rab2View;
  private View closeView;
  private View rab3View;

  @UiThread
  public CalendarDialogFragment_ViewBinding(final CalendarDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.datetv, "field 'mDateTv'", TextView.class);
    target.mDateTip = Utils.findRequiredViewAsType(source, R.id.datetip, "field 'mDateTip'", TextView.class);
    target.mRiliView = Utils.findRequiredViewAsType(source, R.id.riliview, "field 'mRiliView'", SignCalendar.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.monthtv, "field 'mMonthTv'", TextView.class);
    View view;
    // bottomrel is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.bottomrel, "field 'mBottomRel' and method 'OnClick'");
    target.mBottomRel = Utils.castView(view, R.id.bottomrel, "field 'mBottomRel'", RelativeLayout.class);
    bottomRelView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.close, "method 'OnClick'");
    closeView = view;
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
    // The three tab views are also collected in id order rab1..rab3; updateTabs relies on this
    // order to map selectMode to a tab.
    target.mRbts = Utils.listFilteringNull(new TextView[] {
        Utils.findRequiredViewAsType(source, R.id.rab1, "field 'mRbts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.rab2, "field 'mRbts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.rab3, "field 'mRbts'", TextView.class)
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as the one in updateTabs, see the
    // views as gone.
    target.mDateTv = null;
    target.mDateTip = null;
    target.mRiliView = null;
    target.mMonthTv = null;
    target.mBottomRel = null;
    target.mRbts = null;

    bottomRelView.setOnClickListener(null);
    bottomRelView = null;
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    rab1View.setOnClickListener(null);
    rab1View = null;
    rab2View.setOnClickListener(null);
    rab2View = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rab3View.setOnClickListener(null);
    rab3View = null;
  }
}
