/*
 * Connects a TwoButtonEditDialog's title, editable content and left and right buttons to views
 * found under a source view, assigning each to the target's field. Clicks on left and right go
 * through a debouncing listener to the target's onClick, which tells the buttons apart by view id.
 * A missing view or a view of the wrong type throws with a message naming the field. unbind clears
 * the fields and both listeners once; a second call throws.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TwoButtonEditDialog_ViewBinding implements Unbinder {
  private TwoButtonEditDialog target;

  /**
   * Retained only so unbind can remove the listener from the left button.
   */
  private View viewLeft;

  private View viewRight;

  @UiThread
  public TwoButtonEditDialog_ViewBinding(TwoButtonEditDialog target) {
    // Without an explicit source, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoButtonEditDialog_ViewBinding(final TwoButtonEditDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The content view has to be an EditText; any other type fails the cast with a message naming
    // mContent.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onClick'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", TextView.class);
    viewLeft = view;
    // Repeat clicks are ignored until the debouncer re-enables itself, so one tap reaches onClick
    // once.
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
    TwoButtonEditDialog target = this.target;
    // Nulling target after this check makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mLeft = null;
    target.mRight = null;

    // Detaching the listeners drops their captured references to the dialog.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
