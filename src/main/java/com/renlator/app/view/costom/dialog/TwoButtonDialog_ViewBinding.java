/*
 * Connects a TwoButtonDialog's view fields and click handling to views found under a source view.
 * The title, content, left and right views are looked up by id and assigned to the target's
 * fields, and clicks on left and right go through a debouncing listener to the target's onClick. A
 * missing view makes the lookup throw with a message naming the field. unbind undoes this once; a
 * second call throws.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TwoButtonDialog_ViewBinding implements Unbinder {
  private TwoButtonDialog target;

  /**
   * Kept so unbind can remove the listener it installed on the left view.
   */
  private View viewLeft;

  private View viewRight;

  @UiThread
  public TwoButtonDialog_ViewBinding(TwoButtonDialog target) {
    // With no source given, lookups search the dialog window's decor view, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoButtonDialog_ViewBinding(final TwoButtonDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    // Found untyped first because the same view serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onClick'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", TextView.class);
    viewLeft = view;
    // The debouncing listener ignores a repeat click until its posted re-enable runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.right, "field 'mRight'", TextView.class);
    viewRight = view;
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
    TwoButtonDialog target = this.target;
    // Taking target first and nulling it makes a second unbind detectable, and it is rejected with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mLeft = null;
    target.mRight = null;

    // Removing the listeners drops the anonymous classes' references to the target dialog.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
