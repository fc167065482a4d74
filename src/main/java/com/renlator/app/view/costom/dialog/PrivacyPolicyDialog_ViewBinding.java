/*
 * Wires a PrivacyPolicyDialog to its layout. The constructor looks up four required TextViews and
 * stores them in the dialog's fields. Clicks on the left and right views go to the dialog's single
 * onClick handler through debouncing listeners. unbind reverses this by clearing the fields and
 * detaching both listeners, and it works only once per binding, because a second call finds target
 * null and throws.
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

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this doubles as the flag that makes a second unbind throw.
   */
  private PrivacyPolicyDialog target;

  /**
   * Kept only so unbind can detach the left view's click listener.
   */
  private View viewLeft;

  private View viewRight;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    // Uses the window's decor view as the search root, so the dialog's layout must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", TextView.class);
    viewLeft = view;
    // Both views share target.onClick, which has to tell them apart by view id; the debouncing
    // wrapper drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // content and content2 get no listener, so unbind only has to null their fields.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling this.target lets the rest of unbind use the dialog, while
    // a repeated call still sees null.
    PrivacyPolicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.right = null;
    target.content = null;
    target.content2 = null;

    // Detaching the listeners drops their references to the dialog, so views kept alive elsewhere
    // no longer hold it.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
