/*
 * Connects a VerifyTruthDialog's left, right, message, icon and close views to its fields, looking
 * each up by id under a source view. Left, right and close also get debouncing click listeners
 * that forward to the dialog's onClick, while the message and icon views are only assigned. A
 * missing view or a view of the wrong type throws with a message naming the field. unbind clears
 * all five fields and the three listeners once; a second call throws.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class VerifyTruthDialog_ViewBinding implements Unbinder {
  private VerifyTruthDialog target;

  /**
   * Held only so unbind can remove the left view's listener.
   */
  private View viewLeft;

  private View viewRight;

  private View viewClose;

  @UiThread
  public VerifyTruthDialog_ViewBinding(VerifyTruthDialog target) {
    // Uses the dialog window's decor view as the search root when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyTruthDialog_ViewBinding(final VerifyTruthDialog target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so one view can serve both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onClick'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", TextView.class);
    viewLeft = view;
    // The debouncing listener ignores further taps until it re-enables itself, so a double tap
    // reaches onClick once.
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
    // The message and icon have no click handling, so a typed lookup and the field assignment are
    // enough.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.image_icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'image_icon'", ImageView.class);
    // Unlike the close view in VerificationDialog, this one is both assigned to a field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.imageView_close, "field 'imageView_close' and method 'onClick'");
    target.imageView_close = Utils.castView(view, R.id.imageView_close, "field 'imageView_close'", ImageView.class);
    viewClose = view;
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
    VerifyTruthDialog target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mRight = null;
    target.tv_message = null;
    target.image_icon = null;
    target.imageView_close = null;

    // Removing the listeners lets the views stop referencing the dialog through the anonymous
    // classes.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
