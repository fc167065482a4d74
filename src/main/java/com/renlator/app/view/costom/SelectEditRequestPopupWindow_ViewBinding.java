/*
 * Wires SelectEditRequestPopupWindow's three action labels and its container layout from the
 * inflated view. Each label is stored in its field and has its click sent to the popup's OnClick.
 * Lookups happen once at bind time and throw if a required view is missing or has the wrong type.
 * unbind clears the fields and listeners, and it may run only once.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SelectEditRequestPopupWindow_ViewBinding implements Unbinder {
  private SelectEditRequestPopupWindow target;

  private View editView;

  private View cancelView;

  private View refundView;

  @UiThread
  public SelectEditRequestPopupWindow_ViewBinding(final SelectEditRequestPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the mEdit field and the click wiring, so the handler and the field
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.Edit_tv, "field 'mEdit' and method 'OnClick'");
    target.mEdit = Utils.castView(view, R.id.Edit_tv, "field 'mEdit'", TextView.class);
    editView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one was handled,
    // so the listener cannot get two actions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Cancel_tv, "field 'mCancelTv' and method 'OnClick'");
    target.mCancelTv = Utils.castView(view, R.id.Cancel_tv, "field 'mCancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Refund_tv, "field 'mRefundTv' and method 'OnClick'");
    target.mRefundTv = Utils.castView(view, R.id.Refund_tv, "field 'mRefundTv'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The container is only stored, for its radius and shadow setup; it gets no click wiring.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEditRequestPopupWindow target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mCancelTv = null;
    target.mRefundTv = null;
    target.mLayout = null;

    // Removing the listeners drops the anonymous classes that hold the target.
    editView.setOnClickListener(null);
    editView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    refundView.setOnClickListener(null);
    refundView = null;
  }
}
