/*
 * Binds StampSendDialog's score, score tip, date and image views into its fields and sends clicks
 * on the dismiss and join views to its OnClick method through debouncing listeners. unbind nulls
 * the four fields, detaches both listeners and throws if the binding was already cleared.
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

public class StampSendDialog_ViewBinding implements Unbinder {
  private StampSendDialog target;

  private View viewDismiss;

  private View viewJoin;

  @UiThread
  public StampSendDialog_ViewBinding(StampSendDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StampSendDialog_ViewBinding(final StampSendDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // type.
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mScoreTip = Utils.findRequiredViewAsType(source, R.id.scoretip, "field 'mScoreTip'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    // The dismiss and join views are not stored on the dialog; they are kept here only so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.dissmissiv, "method 'OnClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_bt, "method 'OnClick'");
    viewJoin = view;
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
    // Copying to a local lets unbind clear the dialog's fields after this.target is nulled, so a
    // second call throws.
    StampSendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScore = null;
    target.mScoreTip = null;
    target.mDate = null;
    target.mImg = null;

    // Removing the listeners breaks their link back to the dialog held by the anonymous classes.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
  }
}
