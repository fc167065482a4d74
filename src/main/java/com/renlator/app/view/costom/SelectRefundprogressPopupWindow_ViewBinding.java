/*
 * Connects SelectRefundprogressPopupWindow to its inflated layout: the constructor looks up each
 * required view by id, stores it in the matching field of the target and wires the refund, service
 * and close views to the target's Onclick. unbind reverses this by nulling every field and
 * removing the three click listeners, and may run only once. ButterKnife.bind in the popup's
 * constructor creates this binding, so the fields are set before the constructor reads them.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectRefundprogressPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SelectRefundprogressPopupWindow target;

  /**
   * The refund, service and close views are kept so unbind can remove their click listeners.
   */
  private View refundView;

  private View serviceView;

  private View closeView;

  @UiThread
  public SelectRefundprogressPopupWindow_ViewBinding(final SelectRefundprogressPopupWindow target,
      View source) {
    this.target = target;

    View refundButton;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    refundButton = Utils.findRequiredView(source, R.id.tv_refund, "field 'mRefund' and method 'Onclick'");
    target.mRefund = Utils.castView(refundButton, R.id.tv_refund, "field 'mRefund'", TextView.class);
    refundView = refundButton;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach Onclick, which
    // dismisses the popup on each click it gets.
    refundButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    View serviceButton;
    serviceButton = Utils.findRequiredView(source, R.id.tv_service, "field 'mService' and method 'Onclick'");
    target.mService = Utils.castView(serviceButton, R.id.tv_service, "field 'mService'", TextView.class);
    serviceView = serviceButton;
    serviceButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    target.mProgresstv = Utils.findRequiredViewAsType(source, R.id.progresstv, "field 'mProgresstv'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mReson = Utils.findRequiredViewAsType(source, R.id.tv_reson, "field 'mReson'", TextView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mExplain'", TextView.class);
    target.mTvPro = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvPro'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBottonRel = Utils.findRequiredViewAsType(source, R.id.bottom_rel, "field 'mBottonRel'", LinearLayout.class);
    target.mCheCiaoLly = Utils.findRequiredViewAsType(source, R.id.chexiaolly, "field 'mCheCiaoLly'", LinearLayout.class);
    target.mServiceLly = Utils.findRequiredViewAsType(source, R.id.servicelly, "field 'mServiceLly'", LinearLayout.class);
    target.refund_time = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refund_time'", LinearLayout.class);
    target.progress_time = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progress_time'", TextView.class);
    View closeButton;
    // The close view binds only the click method and sets no field, since the popup keeps no
    // reference to it.
    closeButton = Utils.findRequiredView(source, R.id.imageView_close, "method 'Onclick'");
    closeView = closeButton;
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRefundprogressPopupWindow target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefund = null;
    target.mService = null;
    target.mProgresstv = null;
    target.mPrice = null;
    target.mReson = null;
    target.mExplain = null;
    target.mTvPro = null;
    target.mTitle = null;
    target.mBottonRel = null;
    target.mCheCiaoLly = null;
    target.mServiceLly = null;
    target.refund_time = null;
    target.progress_time = null;

    // Removing the listeners stops the views from keeping a reference to the popup through the
    // click callbacks.
    refundView.setOnClickListener(null);
    refundView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
